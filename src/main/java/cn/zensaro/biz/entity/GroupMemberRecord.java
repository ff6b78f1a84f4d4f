/*
 * An immutable member id and join time plus a mutable type flag set and silent flag, which
 * GroupMemberTables.toValues turns into one table row.
 */
package cn.zensaro.biz.entity;

/**
 * One member row of a group's member table. type holds GroupMemberInfo.Type values as flags.
 */
public class GroupMemberRecord {
    private final long memberId;
    private final long joinTime;
    private int type;
    private boolean silent;

    public GroupMemberRecord(long memberId, long joinTime) {
        this.memberId = memberId;
        this.joinTime = joinTime;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getType() {
        return type;
    }

    /**
     * ORs the bits in, so flags only accumulate and none is ever cleared: adding 1 and then 4
     * leaves type at 5.
     */
    public void addType(int type) {
        this.type |= type;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
