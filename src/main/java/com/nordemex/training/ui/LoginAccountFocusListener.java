/*
 * Shows the account clear button only while the account field has focus and holds text. Losing
 * focus or an empty field hides the button as INVISIBLE.
 */
package com.nordemex.training.ui;

import android.view.View;

class LoginAccountFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginAccountFocusListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.accountClearBtn.setVisibility(hasFocus && activity.accountEt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
