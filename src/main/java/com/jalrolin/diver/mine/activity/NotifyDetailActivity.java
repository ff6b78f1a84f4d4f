/*
 * Shows one system message passed in through the intent. The message is wrapped in a small HTML
 * template, rendered with Html.fromHtml and shown inside a card that this screen makes visible.
 */
package com.jalrolin.diver.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;

public class NotifyDetailActivity extends MyBaseActivity {

    private TextView tvMessage;
    private CardView cardView;

    private static final String MESSAGE = "message";
    private String message;

    @Override
    protected void initView() {
        initNormalTitle("系统消息");
        tvMessage = findViewById(R.id.tv_message);
        cardView = findViewById(R.id.card_view);
    }

    @Override
    protected void initData() {
        cardView.setVisibility(View.VISIBLE);
        String messageTemplet = "<html>\n" +
                "<body>\n" +
                "<p style=\"text-indent:20px\">\n" +
                "%s</p>\n" +
                "</body>\n" +
                "</html>";
        // If the intent carries no message extra, String.format inserts the text "null" into the
        // paragraph.
        message = String.format(messageTemplet, getIntent().getStringExtra(MESSAGE));
        tvMessage.setText(Html.fromHtml(message));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_notify_detail;
    }

    private void getData() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, such as
     * a receiver or service; the message travels as a string extra.
     */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra(MESSAGE, message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
