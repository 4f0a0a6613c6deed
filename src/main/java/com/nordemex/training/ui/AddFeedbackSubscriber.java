/*
 * Handles the reply to a feedback upload started by UploadClickListener: the result string is
 * shown as a message, the activity reports RESULT_OK to its caller and then closes.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

class AddFeedbackSubscriber extends ErrorHandlingSubscriber {
    final UploadClickListener uploader;

    AddFeedbackSubscriber(UploadClickListener uploader, Context context, boolean showProgress) {
        super(context, showProgress);
        this.uploader = uploader;
    }

    public void onFeedbackSuccess(String data) {
        uploader.activity.showMessage(data);
        uploader.activity.setResult(Activity.RESULT_OK);
        uploader.activity.finish();
    }

    @Override
    public void onNext(Object o) {
        // The item is cast to String, so any other type throws ClassCastException here.
        onFeedbackSuccess((String) o);
    }
}
