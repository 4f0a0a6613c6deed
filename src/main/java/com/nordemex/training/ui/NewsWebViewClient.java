/*
 * Drives the news detail WebView. The shared progress indicator is dismissed when a page finishes,
 * and requests whose URL extension is pdf, doc or xls also start X5WebViewActivity with the
 * activity's title and that URL.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient
{
	
	NewsWebViewClient(NewsDetailActivity activity)
	{
		this.activity = activity;
	}
	
	final NewsDetailActivity activity;
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		BaseActivity.dismissProgress();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		String ext = MimeTypeMap.getFileExtensionFromUrl(url);
		// The comparisons are case-sensitive, so an extension written as PDF does not match. A
		// null response lets the WebView handle the request in its usual way.
		WebResourceResponse response = null;
		// documents are handed over to a separate viewer
		if (ext.equals("pdf") || ext.equals("doc") || ext.equals("xls"))
		{
			Intent intent = new Intent(activity, X5WebViewActivity.class);
			intent.putExtra("EXTRA_NAME_WEBVIEW_TITLE", activity.getTitle());
			intent.putExtra("EXTRA_NAME_WEBVIEW_URL", url);
			activity.startActivity(intent);
		}
		else
		{
			response = super.shouldInterceptRequest(view, url);
		}
		return response;
	}
	
}
