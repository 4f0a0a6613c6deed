/*
 * Base for fragments hosted by a BaseActivity, with its own pending-load counter mirroring the
 * activity's. onActivityCreated wires scroll-to-top and refresh listeners, then starts the first
 * load. Subclasses supply fetchData and count their requests in pendingLoads.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import com.nordemex.training.R;

public abstract class BaseMainFragment extends Fragment {
	protected BaseActivity activity;
	protected SwipeRefreshLayout refreshLayout;
	protected int pendingLoads;
	protected View scrollTarget;
	protected Button goTopButton;

	@Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a BaseActivity; any other context fails fast here.
    if (context instanceof BaseActivity) {
      activity = (BaseActivity)context;
    } else {
      throw new RuntimeException(context.toString() + " must extend BaseActivity");
    }
  }

	protected void finishLoad() {
		pendingLoads--;
		if (pendingLoads <= 0) {
			if (activity != null) {
				// The dialog slot is static, so this closes whatever the host shows; the null
				// check only skips it after detach.
				BaseActivity.dismissProgress();
			}
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
		}
	}

	protected void startLoad() {
		if (activity != null) {
			pendingLoads = 0;
			// Any other fragment always shows progress; these four main tabs show it only while
			// MainActivity reports them selected.
			if (!(this instanceof HomeFragment
				|| this instanceof OverviewFragment
				|| this instanceof BoxFragment
				|| this instanceof MeFragment
				) || MainActivity.isFragmentSelected(this)) {
				activity.showProgress(R.string.loading);
			}
			fetchData();
		}
	}

	abstract void fetchData();

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so startLoad and onClick do nothing once detached.
		activity = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (scrollTarget != null && goTopButton != null) {
			scrollTarget.getViewTreeObserver().addOnScrollChangedListener(new FragmentScrollVisibilityListener(this));
			goTopButton.setOnClickListener(new FragmentScrollToTopClickListener(this));
		}
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
		}
		startLoad();
	}

	public void onClick(View v) {
		if (activity != null) {
			activity.onClick(v);
		}
	}
}
