// Stand-in for the JPush Android SDK's cn.jpush.android.api.TagAliasCallback (not served by any
// registry): told the result of JPushInterface.setAliasAndTags, 0 meaning success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
