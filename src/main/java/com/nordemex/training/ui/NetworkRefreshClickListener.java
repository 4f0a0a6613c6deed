/*
 * Tap handler that hides the activity's disconnect notice when checkNetwork reports a connection.
 * While still offline the tap does nothing, and it never starts a reload.
 */
package com.nordemex.training.ui;

import android.view.View;

class NetworkRefreshClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NetworkRefreshClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.checkNetwork()){
            activity.hideDisconnect();
        }
    }
}
