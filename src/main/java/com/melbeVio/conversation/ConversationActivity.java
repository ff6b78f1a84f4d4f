/*
 * Chat screen that fills its content container with the conversation list fragment under a plain
 * title bar. The base activity's hooks supply the layout and set up the view, while the data and
 * listener hooks do nothing.
 */
package com.melbeVio.conversation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jalrolin.base.MyBaseActivity;

import jiguang.chat.R;

public class ConversationActivity extends MyBaseActivity {

    public static void start(FragmentActivity context) {
        Intent intent = new Intent(context, ConversationActivity.class);
        context.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.im_my_activity_conversation;
    }


    @Override
    protected void initView() {
        initNormalTitle("聊天");
        MyConversationListFragment myConversationListFragment = new MyConversationListFragment();
        // Using replace leaves the list as the container's only fragment, and commit applies the
        // change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, myConversationListFragment).commit();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
