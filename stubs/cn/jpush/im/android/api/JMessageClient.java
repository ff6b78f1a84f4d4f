// Stand-in for the JMessage IM client: in-memory users, login, profile update, group conversations; callbacks on the main looper.
// The server's user store is filled and kept in step by the backend stand-in (serverReset, serverSetUser), as the real backend does.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {
    private static final class Account {
        String password;
        final UserInfo info;
        final Map<Long, Conversation> conversations = new LinkedHashMap<>();

        Account(String password, UserInfo info) {
            this.password = password;
            this.info = info;
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Account me;

    private static void answer(final BasicCallback cb, final int code, final String desc) {
        if (cb == null) return;
        main.post(new Runnable() {
            @Override public void run() { cb.gotResult(code, desc); }
        });
    }

    /**
     * msgRoaming is ignored in this stub; in JMessage it decides whether past messages are synced
     * at login.
     */
    public static void init(Context context, boolean msgRoaming) {
        JCoreInterface.init(context);
    }

    /** The IM server starts over with the backend stand-in: no users, nobody logged in. */
    public static synchronized void serverReset() {
        accounts.clear();
        me = null;
    }

    /** The IM server's side of a backend account: creates the user (with this nickname) or sets its password. */
    public static synchronized void serverSetUser(String userName, String password, String nickname) {
        Account a = accounts.get(userName);
        if (a == null) accounts.put(userName, a = new Account(password, new UserInfo(userName, JCoreInterface.getAppKey(), nickname)));
        a.password = password;
    }

    public static synchronized void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback cb) {
        if (accounts.containsKey(userName)) {
            answer(cb, 898001, "user exist");
            return;
        }
        accounts.put(userName, new Account(password, new UserInfo(userName, JCoreInterface.getAppKey(), info == null ? null : info.getNickname())));
        answer(cb, 0, "Success");
    }

    public static synchronized void login(String userName, String password, BasicCallback cb) {
        Account a = accounts.get(userName);
        if (a == null) {
            answer(cb, 801003, "user not exist");
        } else if (!a.password.equals(password)) {
            answer(cb, 801004, "invalid password");
        } else {
            me = a;
            answer(cb, 0, "Success");
        }
    }

    public static synchronized void logout() { me = null; }

    /** The logged-in user's profile, null when nobody is logged in. */
    public static synchronized UserInfo getMyInfo() { return me == null ? null : me.info; }

    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback cb) {
        if (me == null) {
            answer(cb, 871300, "user not login");
            return;
        }
        // Copies only the nickname, whatever field names; JMessage updates the field it is given.
        me.info.setNickname(info.getNickname());
        answer(cb, 0, "Success");
    }

    public static synchronized void updateUserAvatar(File avatar, BasicCallback cb) {
        if (me == null) {
            answer(cb, 871300, "user not login");
        } else if (avatar == null || !avatar.isFile()) {
            answer(cb, 871301, "invalid avatar file");
        } else {
            me.info.setAvatarFile(avatar);
            answer(cb, 0, "Success");
        }
    }

    public static synchronized void getUserInfo(String userName, String appKey, final GetUserInfoCallback cb) {
        final Account a = accounts.get(userName);
        main.post(new Runnable() {
            @Override public void run() {
                if (a == null) cb.gotResult(898002, "user not exist", null);
                else cb.gotResult(0, "Success", a.info);
            }
        });
    }

    public static Message createGroupTextMessage(long groupId, String text) { return new Message(groupId, text); }

    /** Adds the message to the logged-in user's conversation with its group. */
    public static synchronized void sendMessage(Message message) {
        // The message stays in the sender's own conversation: no other member gets it and no send
        // callback runs. JMessage sends it through its server.
        if (me == null) return;
        Conversation c = me.conversations.get(message.getGroupId());
        if (c == null) me.conversations.put(message.getGroupId(), c = new Conversation(message.getGroupId()));
        c.add(message);
    }

    public static synchronized boolean deleteGroupConversation(long groupId) {
        return me != null && me.conversations.remove(groupId) != null;
    }

    /** The logged-in user's conversations, latest first (empty when nobody is logged in). */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = me == null ? new ArrayList<Conversation>() : new ArrayList<>(me.conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override public int compare(Conversation a, Conversation b) { return Long.compare(b.getLastMsgDate(), a.getLastMsgDate()); }
        });
        return list;
    }
}
