/*
 * Shows the activity's loading progress while a lesson page loads in a WebView, and dismisses it
 * when the page finishes.
 */
package com.nordemex.training.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordemex.training.R;

class CourseLessonWebViewClient extends WebViewClient {
    final CourseLessonActivity activity;

    CourseLessonWebViewClient(CourseLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Dismissal is a static BaseActivity call, while showing goes through this activity's
        // showProgress.
        BaseActivity.dismissProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Progress appears before the base call, as soon as the page starts.
        activity.showProgress(R.string.loading);
        super.onPageStarted(view, url, favicon);
    }
}
