// Stand-in for the xUtils HttpUtils under the name most callers use (xutils.b), written from this
// app's calls; all behaviour is in HttpUtils.
package com.lidroid.xutils;

public class b extends HttpUtils {
}
