/*
 * Checks or changes the user's phone number with an SMS code. onCreate picks the mode: a user with
 * no stored number enters a new one (changingPhone), and anyone else confirms the masked stored
 * number. The code button checks the number and requests a code. The done button checks the code
 * and number, then either binds the new number to the user id or checks the code against the
 * stored number. Each reply goes to a subscriber built from this activity.
 */
package com.nordemex.training.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.UserPrefs;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.UserStats;

public class RegisterActivity extends BaseActivity {
    EditText phoneEdit;
    EditText codeEdit;
    private EditText passwordEdit;
    Button codeButton;
    private Button doneButton;

    private UserStats currentUser;

    private String phone;
    private String verifyCode;

    /**
     * True when a new number is being entered, false when the stored number is confirmed.
     */
    boolean changingPhone;

    final int countdownSeconds = 60;
    int countdown;

    Handler handler = new Handler();

    private void findViews() {
        phoneEdit = (EditText) findViewById(R.id.register_phone_et);
        codeEdit = (EditText) findViewById(R.id.register_code_et);
        passwordEdit = (EditText) findViewById(R.id.register_password_et);
        codeButton = (Button) findViewById(R.id.register_code_btn);
        doneButton = (Button) findViewById(R.id.register_done_btn);

        updatePhoneState();
    }

    /**
     * Needs the views found and currentUser set. In the else branch currentUser is non-null,
     * because changingPhone is false only when a stored number exists.
     */
    final void updatePhoneState() {
        if (changingPhone) {
            phoneEdit.setEnabled(true);
            phoneEdit.setText("");
            doneButton.setText(R.string.valid_new_phone_no);
        } else {
            phoneEdit.setEnabled(false);
            // The field shows a masked number and is disabled, so the real number comes from
            // currentUser, not from the text.
            phoneEdit.setText(Utils.maskPhone(currentUser.userTel));
            doneButton.setText(R.string.valid_old_phone_no);
        }
    }

    final void fetchUserInfo() {
        new ApiRequest<>(ApiClient.getApiEndpoint().getUserInfo(),
                new RegisterResultSubscriber(this, this, true));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_code_btn:
                // In change mode the number comes from the field and is rejected if it equals the
                // stored number.
                if (changingPhone) {
                    phone = phoneEdit.getText().toString();
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.userTel)
                            && currentUser.userTel.equals(phone)) {
                        showToastRes(R.string.same_phone_no);
                        return;
                    }
                } else {
                    phone = currentUser.userTel;
                }

                // An empty or badly formed number stops here before any request is made.
                if (!Patterns.PHONE.matcher(phone).matches()) {
                    showToastRes(R.string.pls_input_right_phone_no);
                    phoneEdit.requestFocus();
                    return;
                }
                showProgress(R.string.processing);
                // Disabling the button blocks repeated taps while the code request is sent.
                codeButton.setEnabled(false);
                new ApiRequest<>(ApiClient.getApiCenterEndpoint().getVerfCode(phone),
                        new ValidCodeSubscriber(this, this, true));
                break;
            case R.id.register_done_btn:
                verifyCode = codeEdit.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToastRes(R.string.pls_input_valid_code);
                    codeEdit.requestFocus();
                    return;
                }

                // The number is read and checked again because the field may have been edited
                // after the code was requested.
                if (changingPhone) {
                    phone = phoneEdit.getText().toString();
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.userTel)
                            && currentUser.userTel.equals(phone)) {
                        showToastRes(R.string.same_phone_no);
                        return;
                    }
                } else {
                    phone = currentUser.userTel;
                }

                if (!Patterns.PHONE.matcher(phone).matches()) {
                    showToastRes(R.string.pls_input_right_phone_no);
                    phoneEdit.requestFocus();
                    return;
                }
                // Resets the countdown before the final request is sent.
                countdown = 0;
                handler.removeCallbacks(null);
                // Change mode binds the new number to the saved user id. Confirm mode only checks
                // the code against the stored number.
                if (changingPhone) {
                    new ApiRequest<>(ApiClient.getApiCenterEndpoint()
                            .updateUserTel(UserPrefs.getUserId(this), phone, verifyCode),
                            new BindPhoneSubscriber(this, this, false));
                } else {
                    new ApiRequest<>(ApiClient.getApiCenterEndpoint()
                            .checkVerfCode(phone, verifyCode), new ValidCodeVerifySubscriber(this, this, true));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        currentUser = ZyoApplication.getCurrentUser();
        // No user or an empty stored number means there is nothing to confirm, so the screen
        // starts in change mode.
        changingPhone = currentUser == null || TextUtils.isEmpty(currentUser.userTel);

        findViews();
    }
}
