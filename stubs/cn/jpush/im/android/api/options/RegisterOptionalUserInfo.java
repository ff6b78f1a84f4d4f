// Stand-in for JMessage's optional profile given at registration.
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {
    private String nickname;

    public void setNickname(String nickname) { this.nickname = nickname; }

    public String getNickname() { return nickname; }
}
