/*
 * A reader callback for the X5 web-view activity that ignores every action the reader reports.
 */
package com.nordemex.training.ui;

import com.tencent.smtt.sdk.TbsReaderView;

class DocReaderCallback implements TbsReaderView.ReaderCallback {
    final X5WebViewActivity activity;

    DocReaderCallback(X5WebViewActivity x5WebViewActivity) {
        this.activity = x5WebViewActivity;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
