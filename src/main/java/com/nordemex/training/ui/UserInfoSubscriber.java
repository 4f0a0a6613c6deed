/*
 * Receives a loaded UserStats object and stores it through ZyoApplication.setUser, passing the
 * application context rather than the activity itself.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.UserStats;

class UserInfoSubscriber extends ErrorHandlingSubscriber {
    final BaseActivity activity;
    UserInfoSubscriber(BaseActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    public void onUserInfoLoaded(UserStats data){
        ZyoApplication.setUser(activity.getApplicationContext(), data);
    }

    @Override
    public void onNext(Object o) {
        // The item is cast to UserStats, so any other type throws ClassCastException here.
        onUserInfoLoaded((UserStats) o);
    }
}
