/*
 * Holds one page of push messages, with the rows one level down: unReadPushCount sits beside
 * pushData, and the rows are inside pushData.
 */
package com.jalrolin.diver.bean.mine;

import java.util.List;

/**
 * One page of push messages with the unread count.
 */
public class PushListBean {
    private UnreadCount unReadPushCount;
    private PushData pushData;

    public UnreadCount getUnReadPushCount() {
        return unReadPushCount;
    }

    /**
     * Rows are reached by getPushData().getRows(); each step returns its field as it was filled,
     * and that is null if the field was never filled.
     */
    public PushData getPushData() {
        return pushData;
    }

    public static class PushData {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }
    }

    public static class RowsBean {
        /**
         * A flag on each row; the count in unReadPushCount is a separate field and is not worked
         * out from these flags.
         */
        private boolean unread;
        private String memberPushId;
        private String title;
        private String content;
        private String createTime;

        public String getMemberPushId() {
            return memberPushId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isUnread() {
            return unread;
        }
    }
}
