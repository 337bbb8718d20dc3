// Stand-in for the Umeng share SocializeEntity, written from this app's calls: passed to the share
// listeners, which read nothing from it.
package com.umeng.socialize.bean;

/**
 * Empty here, while the Umeng entity carries the share's data.
 */
public class SocializeEntity {
}
