/*
 * Handles the server's answer to a verification code check. Success closes the SMS dialog, drops
 * the activity's reference to it and shows the start dialog. Every outcome clears the requesting
 * flag so the user can try again, and an error also shows a wrong-code message.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;

class VerifyCodeSubscriber extends ErrorHandlingSubscriber<String> {
    final VerifyCodeClickListener parent;

    VerifyCodeSubscriber(VerifyCodeClickListener parent, Context context, boolean showProgress) {
        super(context, showProgress);
        this.parent = parent;
    }

    @Override public void onNext(String result) {
        onVerified(result);
    }

    public void onVerified(String result){
        //验证码已通过
        parent.activity.smsDialog.dismiss();
        parent.activity.smsDialog=null;
        parent.activity.showStartDialog();
    }

    @Override public void onCompleted() {
        super.onCompleted();
        parent.activity.requestingSms = false;
    }

    @Override
    public void onError(Throwable e) {
        onCompleted();
        parent.activity.showToastRes(R.string.wrong_valid_code);
    }
}
