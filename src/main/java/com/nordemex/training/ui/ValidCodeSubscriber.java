package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * Handles the request for a verification code. On success it shows the server's message and starts
 * a one-second countdown on the code button. On failure it re-enables the button.
 */
class ValidCodeSubscriber extends ErrorHandlingSubscriber {
    final RegisterActivity activity;

    ValidCodeSubscriber(RegisterActivity registerActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = registerActivity;
    }

    public void onCodeSent(String message) {
        activity.showMessage(message);

        // The countdown starts from countdownSeconds. With 60, the label reads 60, then counts
        // down to 0 at one tick per second, and the next tick restores the button.
        activity.countdown = activity.countdownSeconds;
        activity.codeButton.setText(activity.getString(
                R.string.sec_format, activity.countdown));
        // The first tick is delayed by a second so that the starting value stays on screen for one
        // full second.
        activity.handler.postDelayed(new CountdownRunnable(this), 1000L);
    }

    /**
     * The button is re-enabled before the base error handling runs, so the user can ask for a new
     * code.
     */
    @Override
    public void onError(Throwable th) {
        activity.codeButton.setEnabled(true);
        super.onError(th);
    }

    @Override
    public void onNext(Object o) {
        this.onCodeSent((String) o);
    }
}
