// Stand-in for JMessage's group member info: the member type flags.
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {
    public enum Type {
        group_owner(1), group_keeper(2);

        private final int value;

        Type(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
