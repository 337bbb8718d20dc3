// Stand-in for the JPush TagAliasCallback, written from this app's calls: gotResult(code, alias,
// tags) answers JPushInterface's alias call; code 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
