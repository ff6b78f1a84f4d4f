package com.jalrolin.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts down in a "get code" TextView, which stays disabled until the time is up. */
public class CountDownTimerTextView extends CountDownTimer {
    private final TextView textView;

    public CountDownTimerTextView(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
    }
}
