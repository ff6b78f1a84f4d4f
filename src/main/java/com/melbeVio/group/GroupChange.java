package com.melbeVio.group;

/**
 * 描述:群组变化事件 (a group was dissolved or changed), posted on EventBus
 */
public class GroupChange {
    private boolean isChange;

    public GroupChange(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
