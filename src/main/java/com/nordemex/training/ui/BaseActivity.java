/*
 * Base screen for the app: header title and back button, one static dialog slot shared by progress
 * and alert dialogs, a single centered toast, and connectivity handling through a disconnect
 * banner and no-network dialogs. A pending-load counter closes the progress dialog and stops the
 * swipe refresh when it reaches zero. onPostCreate wires refreshLayout, scrollTarget and
 * goTopButton, so subclasses must assign them in onCreate. It also starts the first load when the
 * screen has a refresh layout and is online. A connectivity receiver is registered in onCreate and
 * unregistered in onDestroy. Each pause closes the shared dialog and, for a logged-in user,
 * requests fresh user info.
 */
package com.nordemex.training.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.UserPrefs;
import com.nordemex.training.util.Utils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Static, so at most one tracked dialog exists across all activities; showing a new one
	 * dismisses the previous first.
	 */
	private static AlertDialog currentDialog;
	protected View headerLeftButton;
	protected SwipeRefreshLayout refreshLayout;
	/**
	 * Requests still in flight; subclasses increment before each request, finishLoad decrements,
	 * and startLoading resets it to 0.
	 */
	protected int pendingLoads;
	protected View scrollTarget;
	protected Button goTopButton;
	/**
	 * Set by startLoading; retry will not start another load while it is true.
	 */
	boolean refreshing;
	private TextView headerTitleText;
	private Toast toast;

	private View disconnectLayout;
	private BroadcastReceiver connectivityReceiver;
	private android.app.AlertDialog noNetDialog;
	/**
	 * If show throws, the exception is printed and swallowed, and currentDialog stays null from
	 * the preceding dismiss.
	 */
	public static void showDialog(AlertDialog.Builder builder) {
		dismissProgress();
		try {
			currentDialog = builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes whatever shared dialog is current, whether alert or progress. The field is cleared
	 * even when the user has closed that dialog already, so it holds no closed screen.
	 */
	public static void dismissProgress() {
		try {
			if (currentDialog != null && currentDialog.isShowing()) {
				currentDialog.dismiss();
			}
			currentDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-silent check: when offline without allowOffline, it shows the banner and the settings
	 * dialog.
	 */
	boolean checkNetwork() {
		return checkConnection(false);
	}

	void hideDisconnect() {
		disconnectLayout.setVisibility(View.GONE);
		dismissNoNetDialog();
	}

	void dismissNoNetDialog() {
		// The field is cleared only when the dialog was still showing.
		if (noNetDialog != null && noNetDialog.isShowing()) {
			noNetDialog.dismiss();
			noNetDialog = null;
		}
	}

	/**
	 * Closes the retry dialog, then reloads the way ConnectivityReceiver does when the connection
	 * returns.
	 */
	void retry() {
		dismissNoNetDialog();
		// checkNetwork runs first and may show the banner or a dialog as a side effect. A reload
		// then needs connectivity or allowOffline, a refresh layout, and no load in progress.
		if ((checkNetwork() || allowOffline()) && refreshLayout != null && !refreshing) {
			startLoading();
		}
	}

	private void showNoNetDialog() {
		// Guard against stacking a second retry dialog over one already on screen.
		if (noNetDialog == null || !noNetDialog.isShowing()) {
			View layout = View.inflate(this, R.layout.dialog_no_connection, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
			builder.setView(layout);
			layout.findViewById(R.id.ok_btn).setOnClickListener(new RetryClickListener(this));
			noNetDialog = builder.show();
		}
	}
	protected void showToast(Toast toast) {
    // Cancelling the previous toast first keeps rapid messages from queueing behind each other.
    cancelToast();
    toast.setGravity(Gravity.CENTER, 0, 0);
    this.toast = toast;
    this.toast.show();
  }
	protected void showMessage(String text) {
    showToast(Toast.makeText(this, text, Toast.LENGTH_SHORT));
	}
	public void showAlert(final String text) {
		try {
			showDialog(new AlertDialog.Builder(this)
				.setMessage(text));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Without a disconnect layout this returns false with no UI, even when online. Otherwise there
	 * are three outcomes. Online hides the banner and returns true. Silent or allowOffline hides
	 * the banner and shows the retry dialog. Anything else shows the banner plus a dialog offering
	 * wireless settings, replacing any retry dialog.
	 */
	protected boolean checkConnection(boolean silent) {
		if (disconnectLayout != null) {
			if (Utils.isNetworkAvailable(this)) {
				disconnectLayout.setVisibility(View.GONE);
				return true;
			} else if (silent || allowOffline()) {
				disconnectLayout.setVisibility(View.GONE);
				showNoNetDialog();
				return false;
			} else {
				disconnectLayout.setVisibility(View.VISIBLE);
				dismissNoNetDialog();
				noNetDialog = new AlertDialog.Builder(this)
					.setMessage(getString(R.string.no_net_connection))
					.setPositiveButton(R.string.set, new OpenWirelessSettingsListener(this))
					.setNegativeButton(R.string.cancel, null)
					.show();
				return false;
			}
		} else {
			return false;
		}
	}
	protected void showToastRes(int resId) {
		showMessage(getString(resId));
	}
	public void showAlertRes(int resId) {
		showAlert(getString(resId));
	}
	public void showProgress(int resId) {
		dismissProgress();
		try {
			// Indeterminate and cancelable (the last two arguments), so the user can close it with
			// back before loads finish.
			currentDialog = ProgressDialog.show(this, "", getString(resId), true, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hook for subclasses. Returning true sends offline checks to the retry dialog instead of the
	 * banner and lets retry reload without a connection.
	 */
	protected boolean allowOffline() {
		return false;
	}
	/**
	 * A top-level screen asks before quitting and shows no back button. By default that is the
	 * task root.
	 */
	protected boolean isTopLevel() {
		return isTaskRoot();
	}

	/**
	 * With two requests pending, the first call leaves 1 and keeps the dialog; the second reaches
	 * 0, dismisses it and stops the refresh spinner. Using <= 0 means extra calls still close
	 * everything.
	 */
	protected void finishLoad() {
		pendingLoads--;
		if (pendingLoads <= 0) {
			dismissProgress();
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
		}
	}
	/**
	 * Overrides call super first, then count their own requests, because this resets the counter
	 * to 0.
	 */
	protected void startLoading() {
		refreshing = true;
		pendingLoads = 0;
		showProgress(R.string.loading);
	}
	public void cancelToast() {
    if (toast != null) {
      toast.cancel();
    }
  }
	@Override
	public void onBackPressed() {
		// Only a top-level screen asks for confirmation before leaving.
		if (isTopLevel()) {
			showDialog(new AlertDialog.Builder(this)
				.setMessage(getString(R.string.sure_to_quit))
				.setPositiveButton(R.string.yes, new ConfirmDialogListener(this))
				.setNegativeButton(R.string.no, null));
		} else {
			// Pops a fragment off the back stack before leaving the activity.
			FragmentManager fragmentManager = getSupportFragmentManager();
			if (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStack();
			} else {
				super.onBackPressed();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Subclasses call super.onClick to keep this keyboard-hiding behavior.
		Utils.hideKeyboard(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the shared dialog so it does not outlive the paused screen.
		dismissProgress();
		if (UserPrefs.getUser(this) != null) {
			new ApiRequest<>(ApiClient.getApiEndpoint().getUserInfo(),
				new UserInfoSubscriber(this, this, false));
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		headerLeftButton = findViewById(R.id.header_left_btn);
		headerTitleText = (TextView)findViewById(R.id.header_title_tv);
		disconnectLayout = findViewById(R.id.inc_disconnect_layout);
		if (disconnectLayout != null)
			disconnectLayout.findViewById(R.id.retry_btn).setOnClickListener(new NetworkRefreshClickListener(this));

		// The back button appears only when this activity is not a top-level screen.
		if (headerLeftButton != null && !isTopLevel()) {
			headerLeftButton.setVisibility(View.VISIBLE);
			headerLeftButton.setOnClickListener(new BackClickListener(this));
		}
		if (headerTitleText != null) {
			// Titles set in a subclass onCreate reach the header here, because headerTitleText was
			// still null when setTitle ran.
			headerTitleText.setText(getTitle());
		}
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
			if (checkNetwork()) {
				startLoading();
			}
		}
		if (scrollTarget != null && goTopButton != null) {
			scrollTarget.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this));
			goTopButton.setOnClickListener(new ScrollToTopClickListener(this));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks on every resume so the banner reflects the current connection.
		checkNetwork();
	}
	/**
	 * Both setTitle overloads keep the header text in step with the activity title once
	 * onPostCreate has found the header view.
	 */
	@Override
  public void setTitle(int titleId) {
  	super.setTitle(titleId);
  	if (headerTitleText != null) {
			headerTitleText.setText(titleId);
		}
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    if (headerTitleText != null) {
			headerTitleText.setText(title);
		}
  }
}
