/*
 * Fills MeFragment's profile area from one loaded UserStats object after saving it as the
 * application's current user. Name, branch and job line, finished-over-total count, progress bar,
 * rank and formatted score all come from that object. On completion the base handling runs, then
 * the fragment's finishLoad().
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.text.TextUtils;

import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.UserStats;

class ProfileSubscriber extends ErrorHandlingSubscriber
{
	
	@Override
	public void onNext(Object t)
	{
		 showProfile((UserStats)t);
	}
	
	ProfileSubscriber(MeFragment fragment, Context context, boolean dismissProgressWhenTerminate, boolean showErrorToastDuringTerminate)
	{
		super(context, dismissProgressWhenTerminate, showErrorToastDuringTerminate);
		this.fragment = fragment;
	}
	
	final MeFragment fragment;
	
	@Override
	public void onCompleted()
	{
		super.onCompleted();
		fragment.finishLoad();
	}
	
	public void showProfile(UserStats stats)
	{
		// update saved user
		ZyoApplication.setUser(fragment.getContext(), stats);
		fragment.nameTextView.setText(stats.userName);
		// Branch and job are joined with one space; for example, Sales and Clerk give "Sales
		// Clerk".
		fragment.jobTextView.setText(TextUtils.concat(stats.branchName, " ", stats.jobName));
		final int totalTimes = stats.totalTimes;
		// Shows finished over total; for example, 3 finished of 12 reads "3/12". The bar then uses
		// 12 as max and 3 as progress, so it fills a quarter.
		fragment.statusTextView.setText(stats.totalFinishedTimes + "/" + totalTimes);
		fragment.studyProgressBar.setMax(totalTimes);
		fragment.studyProgressBar.setProgress(stats.totalFinishedTimes);
		fragment.rankValueTextView.setText(String.valueOf(stats.userRank));
		fragment.scoreTextView.setText(Utils.numberFormat.format(stats.score));
	}
	
}
