/*
 * Empties the login account field and moves focus back to it, so a new account can be typed at
 * once.
 */
package com.nordemex.training.ui;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearAccountClickListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountEt.setText("");
        activity.accountEt.requestFocus();
    }
}
