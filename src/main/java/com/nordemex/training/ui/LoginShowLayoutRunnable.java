/*
 * Runnable that makes the login form layout visible, looking the view up by its id each time it
 * runs.
 */
package com.nordemex.training.ui;

import android.view.View;

import com.nordemex.training.R;

class LoginShowLayoutRunnable implements Runnable {
    final LoginActivity activity;

    LoginShowLayoutRunnable(LoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
    }
}
