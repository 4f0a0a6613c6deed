/*
 * Activity version of the go-to-top tap. It posts ScrollToTopRunnable on the activity's scroll
 * target to run after a 100 ms delay.
 */
package com.nordemex.training.ui;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ScrollToTopClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollTarget.postDelayed(new ScrollToTopRunnable(this), 100);
    }
}
