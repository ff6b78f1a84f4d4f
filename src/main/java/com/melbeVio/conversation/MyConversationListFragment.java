/*
 * Shows each conversation returned by JMessageClient.getConversationList as a two-line row of
 * title and latest text, in the order that call returns them. The rows live in one list that the
 * SimpleAdapter reads. Reloading therefore clears and refills that list and then notifies the
 * adapter. A reload happens on every resume and, between onStart and onStop, on each
 * ConversationListChange or GroupChange event delivered on the main thread.
 */
package com.melbeVio.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.melbeVio.group.GroupChange;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import jiguang.chat.R;

/**
 * 会话列表: the logged-in user's conversations (title and latest text), latest first. Reloads on
 * resume and on ConversationListChange / GroupChange.
 */
public class MyConversationListFragment extends Fragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";

    /**
     * The adapter's backing list, refilled in place rather than replaced, because the adapter
     * holds this same reference.
     */
    private final List<Map<String, String>> data = new ArrayList<>();
    private SimpleAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_fragment_conversation_list, container, false);
        ListView lvConversation = root.findViewById(R.id.lv_conversation);
        lvConversation.setEmptyView(root.findViewById(R.id.tv_empty));
        adapter = new SimpleAdapter(getContext(), data, android.R.layout.simple_list_item_2,
                new String[]{KEY_TITLE, KEY_TEXT}, new int[]{android.R.id.text1, android.R.id.text2});
        lvConversation.setAdapter(adapter);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so events sent while the fragment is stopped
        // are not handled; onResume reloads the list when the fragment comes back.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationListChange(ConversationListChange change) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChange(GroupChange change) {
        loadConversations();
    }

    private void loadConversations() {
        // Nothing is loaded until onCreateView has made the adapter, because the list is only
        // shown through it.
        if (adapter == null) {
            return;
        }
        data.clear();
        for (Conversation conversation : JMessageClient.getConversationList()) {
            Map<String, String> row = new HashMap<>();
            row.put(KEY_TITLE, conversation.getTitle());
            // SimpleAdapter binds these two keys to text1 and text2 of the built-in two-line row
            // layout.
            row.put(KEY_TEXT, conversation.getLatestText());
            data.add(row);
        }
        adapter.notifyDataSetChanged();
    }
}
