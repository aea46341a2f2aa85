/*
 * Counts down the OTP resend wait on the login screen. It shows the remaining time as HH:MM:SS on
 * each tick and enables the resend view at the end. The duration and tick interval come from the
 * constructor.
 */
package com.alnolia.bantersapp.activities;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

class OtpCountDownTimer extends CountDownTimer{

    final TextView timerView;
    final TextView resendView;
    final LoginActivity activity;

    OtpCountDownTimer(LoginActivity activity,long millisInFuture, long countDownInterval,TextView timerView,TextView resendView){
        super(millisInFuture, countDownInterval);
        this.activity=activity;
        this.timerView=timerView;
        this.resendView=resendView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each field subtracts the larger units already shown. For example, 3,725,000 ms gives
        // hours 1, minutes 62-60=2 and seconds 3725-3720=5, which displays as "01:02:05".
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        timerView.setText(hms);
    }

    @Override
    public void onFinish() {
        // Zeros are set explicitly because the last tick usually shows a small non-zero remainder.
        timerView.setText("00:00:00");
        // Resend becomes available only after the full countdown.
        resendView.setEnabled(true);
    }
}
