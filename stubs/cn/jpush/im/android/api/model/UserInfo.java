// Stand-in for JMessage's user profile (in-memory).
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    public enum Field { nickname }

    private final String userName, appKey;
    private String nickname;
    private File avatarFile;

    public UserInfo(String userName, String appKey, String nickname) {
        this.userName = userName;
        this.appKey = appKey;
        this.nickname = nickname == null ? "" : nickname;
    }

    public String getUserName() { return userName; }
    public String getAppKey() { return appKey; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setAvatarFile(File avatarFile) { this.avatarFile = avatarFile; }
}
