/*
 * Screen with no code of its own; it behaves as CarBaseActivity does.
 */
package com.solretix.carjob.activity;

public class EnterpriseDetailActivity extends CarBaseActivity {
}
