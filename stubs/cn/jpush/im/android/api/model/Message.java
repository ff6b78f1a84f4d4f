// Stand-in for JMessage's message: a text message to a group.
package cn.jpush.im.android.api.model;

public class Message {
    private final long groupId;
    private final String text;
    private final long createTime = System.currentTimeMillis();

    public Message(long groupId, String text) {
        this.groupId = groupId;
        this.text = text;
    }

    public long getGroupId() { return groupId; }
    public String getText() { return text; }
    public long getCreateTime() { return createTime; }
}
