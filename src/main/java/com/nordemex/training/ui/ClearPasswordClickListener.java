/*
 * Empties the login password field and moves focus back to it, so a new password can be typed at
 * once.
 */
package com.nordemex.training.ui;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearPasswordClickListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordEt.setText("");
        activity.passwordEt.requestFocus();
    }
}
