/*
 * Subscriber for the SMS code request started from ExamDetailActivity. Each result message is
 * shown through the activity and switches the view to pin entry. Completion releases
 * requestingSms.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * Handles the SMS code request's response: shows the returned message, then hides the SMS title
 * and shows the pin entry.
 */
class ExamDetailSmsCodeSubscriber extends ErrorHandlingSubscriber<Object> {
    final ExamDetailActivity activity;

    ExamDetailSmsCodeSubscriber(ExamDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(Object result) {
        // The result must be a String; any other type throws ClassCastException here.
        showResult((String)result);
    }

    @Override public void onCompleted() {
        // The superclass runs first, then the flag is released, so a new code can be requested.
        super.onCompleted();
        // VerifyCodeClickListener ignores clicks while requestingSms is true, so it is cleared
        // only when the stream completes.
        activity.requestingSms = false;
    }

    public void showResult(String result){
        // The message shows before the views switch. Every emitted item hides smsTitleView and
        // shows smsPinView, whatever the message says.
        activity.showMessage(result);
        //显示验证码输入层
        activity.smsTitleView.setVisibility(View.GONE);
        activity.smsPinView.setVisibility(View.VISIBLE);
    }
}
