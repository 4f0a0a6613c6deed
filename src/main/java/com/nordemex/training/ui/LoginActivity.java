/*
 * Login screen that also shows a splash image when the app starts. initViews restores the saved
 * account and, from a key built from that account, decrypts the saved password. Tapping submit
 * checks both fields and requests a token, passing the account and password to
 * LoginResultSubscriber. When ZyoApplication.ready is set, onCreate shows a cached or bundled
 * splash, starts a download for the cache and hides the login form for 2 seconds. Otherwise, if a
 * user is already current and this is not the task root, the screen finishes.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.BuildInfo;
import com.nordemex.training.util.CryptoUtils;
import com.nordemex.training.util.ImageDownloader;
import com.nordemex.training.util.UserPrefs;

import java.io.File;

public class LoginActivity extends BaseActivity {
    EditText accountEt;
    EditText passwordEt;
    CheckBox rememberCb;
    View accountClearBtn;
    View passwordClearBtn;

    private ImageView splashImg;

    private void initViews() {
        accountEt = (EditText) findViewById(R.id.login_account_et);
        passwordEt = (EditText) findViewById(R.id.login_password_et);
        rememberCb = (CheckBox) findViewById(R.id.login_remember_cb);
        accountClearBtn = findViewById(R.id.login_account_clear_btn);
        passwordClearBtn = findViewById(R.id.login_password_clear_btn);
        splashImg = (ImageView) findViewById(R.id.slpash_img);

        accountEt.addTextChangedListener(new LoginAccountTextWatcher(this));
        accountEt.setOnFocusChangeListener(new LoginAccountFocusListener(this));

        passwordEt.addTextChangedListener(new LoginPasswordTextWatcher(this));
        passwordEt.setOnFocusChangeListener(new LoginPasswordFocusListener(this));

        String account = UserPrefs.getPref(this, "PREF_NAME_LOGIN_ACCOUNT");

        // The password key is built from the account, so a password is restored only when an
        // account was saved.
        if (!TextUtils.isEmpty(account)) {
            accountEt.setText(account);
            accountEt.setSelection(account.length());

            // Any exception from building the key or decrypting leaves the password field empty.
            try {
                String password = CryptoUtils.decrypt(CryptoUtils.generateKey(this, account), UserPrefs
                        .getPref(this, "PREF_NAME_LOGIN_PASSWORD"));

                passwordEt.setText(password);
                passwordEt.setSelection(password.length());
            } catch (Exception e) {
            }
        }

        // The remember box starts checked exactly when a password was restored.
        rememberCb.setChecked(passwordEt.getText().length() > 0);

        accountClearBtn.setOnClickListener(new ClearAccountClickListener(this));
        passwordClearBtn.setOnClickListener(new ClearPasswordClickListener(this));
    }

    final void checkUserStatus() {
        showProgress(R.string.loading);

        new ApiRequest<>(ApiClient.getApiEndpoint().getUserInfo(),
                new LoginStatusSubscriber(this, this, true));
    }

    final void openRegister() {
        // 1001 is the request code that onActivityResult matches.
        startActivityForResult(new Intent(this, RegisterActivity.class), 1001);
    }

    final void openMain() {
        Intent intent = new Intent(this, MainActivity.class);

        // NEW_TASK together with CLEAR_TASK clears the task's back stack, so Back from the main
        // screen does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful registration goes to the main screen; any other result stays on login.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                openMain();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.login_sumint_btn:
                String account = accountEt.getText().toString();
                String password = passwordEt.getText().toString();

                // The account is checked before the password, and focus moves to the first empty
                // field.
                if (TextUtils.isEmpty(account)) {
                    showMessage(getString(R.string.pls_input_account));
                    accountEt.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.pls_input_password));
                    passwordEt.requestFocus();
                } else {
                    showProgress(R.string.logining);

                    // The subscriber gets the typed account and password as well as the response.
                    new ApiRequest<>(ApiClient.getApiEndpoint()
                            .getUserToken(account,
                                    password,
                                    "Android", BuildInfo.osRelease, "1.0", ""),
                            new LoginResultSubscriber(this, this, true, account, password));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        initViews();

        // ready is cleared below, so the splash runs only on the first creation after it is set.
        if (ZyoApplication.ready) {
            try {
                File pic = new File(getCacheDir(), "login_bg");

                // A previously downloaded image is shown if it exists; otherwise the bundled
                // launch image is used.
                if (pic.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(pic.getAbsolutePath());
                    splashImg.setImageBitmap(bitmap);
                } else {
                    splashImg.setImageResource(R.mipmap.launch_img);
                }

                ImageDownloader downloader = new ImageDownloader(this);

                // The downloader gets the splash URL and this cache path, which is the file read
                // above on the next start.
                downloader.execute(new String[]{ApiClient.getSplashUrl(), pic.getAbsolutePath()});
            } catch (Exception e) {

            }

            ZyoApplication.ready = false;
            findViewById(R.id.login_layout).setVisibility(View.GONE);
            // The login form stays hidden while LoginShowLayoutRunnable is posted to run after
            // 2000 ms.
            new Handler().postDelayed(new LoginShowLayoutRunnable(this), 2000);
        } else if (ZyoApplication.getCurrentUser() != null && !isTaskRoot()) {
            finish();
        }
    }
}
