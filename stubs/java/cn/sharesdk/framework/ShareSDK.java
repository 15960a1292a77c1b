// Stand-in for MobTech ShareSDK (cn.sharesdk.framework): hands out one Platform per name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that NAME (Wechat.NAME, QQ.NAME, ...); null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        String pkg = Platform.packageOf(name);
        if (pkg == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name, pkg);
            platforms.put(name, platform);
        }
        return platform;
    }
}
