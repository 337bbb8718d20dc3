// Stand-in for the xUtils RequestCallBack under the name its callers use (http.a.d), written from
// this app's calls; all behaviour is in RequestCallBack, so both names can be passed anywhere.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class d<T> extends RequestCallBack<T> {
}
