// Stand-in for appcompat-v7's AppCompatActivity, written from this app's calls: its one subclass
// (CarBaseActivity) uses only what support-v4's FragmentActivity already has.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Empty in this stub; appcompat's class adds the support action bar and its theme handling.
 */
public class AppCompatActivity extends FragmentActivity {
}
