// Stand-in for the unavailable ShareSDK: the stored account data of a platform. No account is ever
// authorized here, so it holds no data.
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}
