// Stand-in for the xUtils RequestParams, written from this app's calls; all behaviour is in http.d
// (the other name callers use), which this extends so both names can be passed anywhere.
package com.lidroid.xutils.http;

public class RequestParams extends d {
}
