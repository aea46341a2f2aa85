/*
 * Counts down on LoginActivity's screen, writing the time left as HH:MM:SS into timerView on each
 * tick. When the count ends it shows zeros and makes resendButton enabled and fully opaque.
 */
package com.alnolia.bantersapp.activities;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

class ResendCountDownTimer extends CountDownTimer {

    final TextView timerView;
    final TextView resendButton;
    final LoginActivity loginActivity;

    ResendCountDownTimer(LoginActivity loginActivity, long millisInFuture, long countDownInterval, TextView timerView, TextView resendButton) {
        super(millisInFuture, countDownInterval);
        this.loginActivity = loginActivity;
        this.timerView = timerView;
        this.resendButton = resendButton;
    }

    @Override
    public void onFinish() {
        timerView.setText("00:00:00");
        resendButton.setEnabled(true);
        resendButton.setAlpha(1f);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each field drops the whole larger units already counted. For example, 3,725,000 ms gives
        // 1 hour, then 62 − 60 = 2 minutes, then 3725 − 3720 = 5 seconds, shown as "01:02:05".
        String time = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        timerView.setText(time);
    }
}
