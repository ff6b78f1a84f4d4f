package com.melbeVio.conversation;

/**
 * 首页中的会话列表: the same conversation list, placed on the home tab.
 */
public class MyConversationListFragmentInHome extends MyConversationListFragment {
}
