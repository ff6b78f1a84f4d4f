package com.melbeVio.conversation;

/**
 * 描述:会话列表界面强制刷新事件
 */
public class ConversationListChange {
}
