// Stand-in for JMessage's conversation: a group chat with its messages (in-memory).
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final long groupId;
    private final List<Message> messages = new ArrayList<>();

    public Conversation(long groupId) { this.groupId = groupId; }

    public void add(Message message) { messages.add(message); }

    public long getGroupId() { return groupId; }

    public String getTitle() { return String.valueOf(groupId); }

    public String getLatestText() { return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getText(); }

    public long getLastMsgDate() { return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getCreateTime(); }
}
