package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.CryptoUtils;
import com.nordemex.training.util.UserPrefs;
import com.nordemex.training.vo.UserIdentity;

/**
 * Keeps the typed account and password so they can be stored after a successful login.
 */
class LoginResultSubscriber extends ErrorHandlingSubscriber<UserIdentity> {
    final LoginActivity activity;
    final String account;
    final String password;

    LoginResultSubscriber(LoginActivity activity, Context context, boolean showProgress, String account, String password) {
        super(context, showProgress);
        this.activity=activity;
        this.account=account;
        this.password=password;
    }

    @Override public void onNext(UserIdentity result) {
        onLoginSuccess(result);
    }

    public void onLoginSuccess(UserIdentity result){
        //登录提示
        activity.showToastRes(R.string.login_done);
        //保存用户信息
        UserPrefs.saveUser(activity, result);
        //保存登录帐号
        UserPrefs.putPref(activity, "PREF_NAME_LOGIN_ACCOUNT", this.account);
        // When checked, the password is stored encrypted with a key generated from this install's
        // secret and the account. When unchecked, null is stored under the password key instead.
        if (activity.rememberCb.isChecked()) {
            //保存密码, 加密
            String key = CryptoUtils.generateKey(activity, this.account);
            String enc = CryptoUtils.encrypt(key, this.password);
            UserPrefs.putPref(activity, "PREF_NAME_LOGIN_PASSWORD", enc);
        } else {
            //不保存密码
            UserPrefs.putPref(activity, "PREF_NAME_LOGIN_PASSWORD", null);
        }
        // Runs only after the user, the account and the password choice have been written.
        activity.checkUserStatus();
    }
}
