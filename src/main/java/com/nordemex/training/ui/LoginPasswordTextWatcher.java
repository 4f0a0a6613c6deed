/*
 * Keeps the password field's clear button in step with the field's text while the user types.
 */
package com.nordemex.training.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs only on text edits, so a focus change without an edit leaves the button as it was.
     * Example: typing one character into the focused field shows the button, and deleting it hides
     * it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shown only while the field has focus and holds text; INVISIBLE keeps its layout space.
        activity.passwordClearBtn.setVisibility(activity.passwordEt.hasFocus() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
