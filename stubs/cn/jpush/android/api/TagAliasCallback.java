// Stand-in for the JPush TagAliasCallback, written from this app's calls: a(code, alias, tags)
// answers JPushInterface's alias call; code 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void a(int code, String alias, Set<String> tags);
}
