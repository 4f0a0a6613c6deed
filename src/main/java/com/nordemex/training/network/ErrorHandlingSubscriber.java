/*
 * Base RxJava subscriber that turns any error into a toast and can close the shared progress
 * indicator through BaseActivity. Subclasses still supply onNext.
 */
package com.nordemex.training.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nordemex.training.R;
import com.nordemex.training.ui.BaseActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class ErrorHandlingSubscriber<T> extends Subscriber<T> {

    private Context context;
    private boolean dismissOnComplete;
    private boolean showToastOnError;

    public ErrorHandlingSubscriber(Context context, boolean dismissOnComplete) {
        this(context, dismissOnComplete, true);
    }

    public ErrorHandlingSubscriber(Context context, boolean dismissOnComplete, boolean showToastOnError) {
        // Only the application context is kept, so the subscriber never holds a reference to the
        // calling activity.
        this.context = context.getApplicationContext();
        this.dismissOnComplete = dismissOnComplete;
        this.showToastOnError = showToastOnError;
    }

    @Override
    public void onCompleted() {
        if (dismissOnComplete) BaseActivity.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // onCompleted runs first so progress is dismissed on failure too; a subclass override of
        // onCompleted also runs here.
        onCompleted();
        if (e instanceof ApiException) {
            // Only server-reported messages can be muted with showToastOnError; connection
            // failures and other errors always show a toast.
            if (showToastOnError)
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if (e instanceof UnknownHostException) {
            Toast.makeText(context, R.string.no_connection_error2, Toast.LENGTH_SHORT).show();
        } else {
            // String.valueOf turns a null message into the text null before logging.
            Log.i("onError", String.valueOf(e.getMessage()));
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
