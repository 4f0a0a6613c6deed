/*
 * Finishes registration once the user's info arrives. It saves the info at application level and
 * closes the screen with an OK result.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Context;

import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.UserStats;

class RegisterResultSubscriber extends ErrorHandlingSubscriber {
    final RegisterActivity activity;

    RegisterResultSubscriber(RegisterActivity registerActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = registerActivity;
    }

    @Override
    public void onNext(Object o) {
        onUserInfoLoaded((UserStats) o);
    }

    /**
     * The user is saved before finish() so the screen that receives RESULT_OK can read it.
     */
    public void onUserInfoLoaded(UserStats userStats) {
        ZyoApplication.setUser(activity.getApplicationContext(), userStats);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
