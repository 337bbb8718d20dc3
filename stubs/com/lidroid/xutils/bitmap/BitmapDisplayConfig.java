// Stand-in for the xUtils BitmapDisplayConfig, written from this app's calls: the
// display settings handed to the load callbacks; the app sets none, so it carries no settings.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
