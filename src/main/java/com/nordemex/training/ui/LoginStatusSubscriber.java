/*
 * Handles the user status fetched after login. The stats are saved on the application through the
 * application context, and then the activity opens either registration or the main screen,
 * depending on whether a phone number is on file.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.text.TextUtils;

import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.UserStats;

class LoginStatusSubscriber extends ErrorHandlingSubscriber<UserStats> {
    final LoginActivity activity;

    LoginStatusSubscriber(LoginActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(UserStats result) {
        onUserInfo(result);
    }

    public void onUserInfo(UserStats result){
        //保存最新状态
        Context context = activity.getApplicationContext();
        ZyoApplication.setUser(context, result);
        // A null or empty userTel opens register to bind a phone; any other value opens main.
        if (TextUtils.isEmpty(result.userTel)) {
            activity.openRegister();
        } else {
            activity.openMain();
        }
    }
}
