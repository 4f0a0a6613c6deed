/*
 * Stores the latest user stats on the application and shows study progress as finished over total,
 * both as text and on the progress bar. For example, nowTimes 10 and nowFinishedTimes 4 show 4/10,
 * with the bar at 4 of a maximum of 10.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.UserStats;

class HomeStatsSubscriber extends ErrorHandlingSubscriber<UserStats> {
    final HomeFragment fragment;

    HomeStatsSubscriber(HomeFragment fragment, Context context, boolean showProgress, boolean showError) {
        super(context, showProgress, showError);
        this.fragment=fragment;
    }

    @Override public void onNext(UserStats result) {
        showStats(result);
    }

    public void showStats(UserStats result) {
        ZyoApplication.setUser(fragment.getContext(), result);
        int total = result.nowTimes;
        fragment.myStatusTv.setText(result.nowFinishedTimes+"/"+total);
        fragment.studyProgress.setMax(total);
        fragment.studyProgress.setProgress(result.nowFinishedTimes);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.finishLoad();
    }
}
