/*
 * Reports the result of binding a phone number on the register screen. A failure shows an error
 * message with the failure's detail, and a success shows a toast and reloads the user info.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.text.TextUtils;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;

class BindPhoneSubscriber extends ErrorHandlingSubscriber {
    final RegisterActivity activity;

    BindPhoneSubscriber(RegisterActivity registerActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = registerActivity;
    }

    /**
     * Dismisses the shared progress dialog itself, then shows a message built from the bind_fail
     * string and the error text, for example "<bind_fail> (timeout)".
     */
    @Override
    public void onError(Throwable th) {
        BaseActivity.dismissProgress();
        activity.showMessage(TextUtils.concat(
                activity.getString(R.string.bind_fail), " (", th.getMessage(), ")").toString());
    }

    /**
     * The emitted value is cast to String before it is handed to onBindSuccess.
     */
    @Override
    public void onNext(Object o) {
        onBindSuccess((String) o);
    }

    /**
     * Calls fetchUserInfo so the screen picks up the newly bound phone.
     */
    public void onBindSuccess(String message) {
        activity.showToastRes(R.string.bind_done);
        activity.fetchUserInfo();
    }
}
