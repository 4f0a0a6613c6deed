/*
 * Shows a web page whose URL comes from the intent, with JavaScript on and back navigation walking
 * the page history before leaving. onCreate routes the launch intent through onNewIntent, so a
 * first launch and a reused activity take the same path: set the title, show progress, load the
 * URL and, when an id extra is present, tell the server that the news item or message was read.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;

public class NewsDetailActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void onBackPressed() {
        // The activity closes only when the web view has no history left to go back through.
        if (webView == null || !webView.canGoBack()) super.onBackPressed();
        else webView.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        webView = (WebView) findViewById(R.id.news_detail_wv);
        webView.setWebViewClient(new NewsWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        scrollTarget = webView;
        goTopButton = (Button) findViewById(R.id.go_top_btn);
        // The launch intent is handled by the same code as later intents.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String title = intent.getStringExtra("EXTRA_NAME_TITLE");
        // An empty or missing title leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) setTitle(title);
        showProgress(R.string.loading);
        String newsUrl = Utils.appendTimestamp(intent.getStringExtra("EXTRA_NAME_URL"));
        webView.loadUrl(newsUrl);
        // Mark the opened news or message as read
        String newsId = intent.getStringExtra("EXTRA_NAME_NEWS_ID");
        // Only present when opened from a news item in MainActivity; the message id below comes
        // from MyMsgActivity.
        if (!TextUtils.isEmpty(newsId)) {
            new ApiRequest<>(ApiClient.getApiEndpoint().readedNoticeNews(newsId), new NoticeNewsReadSubscriber(this, this, false));
        }
        String msgId = intent.getStringExtra("EXTRA_NAME_MSG_ID");
        if (!TextUtils.isEmpty(msgId)) {
            new ApiRequest<>(ApiClient.getApiEndpoint().readedNoticeMsg(msgId), new NoticeMsgReadSubscriber(this, this, false));
        }
    }
}
