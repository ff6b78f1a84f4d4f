// Stand-in for JMessage's basic result callback (responseCode 0 = ok).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
