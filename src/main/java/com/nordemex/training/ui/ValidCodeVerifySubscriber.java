/*
 * Checks a verification code during a phone change. Success clears the code input, resets the code
 * button, and switches the screen to entering a new phone. Failure shows a wrong-code toast.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;

class ValidCodeVerifySubscriber extends ErrorHandlingSubscriber {
    final RegisterActivity activity;

    ValidCodeVerifySubscriber(RegisterActivity registerActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = registerActivity;
    }

    @Override
    public void onNext(Object o) {
        onCodeVerified((String) o);
    }

    /**
     * Runs the completion handling instead of the base error handling, then shows a fixed
     * wrong-code toast instead of the error's text.
     */
    @Override
    public void onError(Throwable e) {
        this.onCompleted();
        activity.showToastRes(R.string.wrong_valid_code);
    }

    public void onCodeVerified(String message) {
        activity.codeEdit.setText("");
        activity.codeButton.setText(R.string.get_valid_code);
        activity.codeButton.setEnabled(true);
        // The flag is set before updatePhoneState so the update sees the phone-changing state.
        // Focus then moves to the phone field for the new number.
        activity.changingPhone = true;
        activity.updatePhoneState();
        activity.phoneEdit.requestFocus();
        activity.showToastRes(R.string.valid_new_phone_no);
    }
}
