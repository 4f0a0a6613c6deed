/*
 * Shows the password clear button only while the password field has focus and holds text. Losing
 * focus or an empty field hides the button as INVISIBLE.
 */
package com.nordemex.training.ui;

import android.view.View;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.passwordClearBtn.setVisibility(hasFocus && activity.passwordEt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
