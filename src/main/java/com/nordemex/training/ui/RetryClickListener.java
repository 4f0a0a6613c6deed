/*
 * Tap handler that passes straight to the activity's retry method, with no network check of its
 * own.
 */
package com.nordemex.training.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retry();
    }
}
