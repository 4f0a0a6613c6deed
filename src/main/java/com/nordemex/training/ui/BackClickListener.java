/*
 * Click handler that makes a tap on a view act like the system back key by calling the activity's
 * onBackPressed.
 */
package com.nordemex.training.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
