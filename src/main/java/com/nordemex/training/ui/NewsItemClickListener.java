/*
 * Opens a tapped news item in NewsDetailActivity. The item is first marked read in its view, and
 * its link is passed through ApiClient.resolveUrl. The detail title, the resulting URL and the
 * newsId go along as extras.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.R;
import com.nordemex.training.adapter.NewsClickCallback;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.vo.NoticeNews;

class NewsItemClickListener implements NewsClickCallback
{
	
	NewsItemClickListener(NewsListActivity activity)
	{
		this.activity = activity;
	}
	
	final NewsListActivity activity;
	
	@Override
	public void onNewsClick(NoticeNews item)
	{
		item.changeReadView(true);
		String url = ApiClient.resolveUrl(item.getNewsUrl());
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		intent.putExtra("EXTRA_NAME_TITLE", activity.getString(R.string.news_detail));
		intent.putExtra("EXTRA_NAME_URL", url);
		intent.putExtra("EXTRA_NAME_NEWS_ID", item.newsId);
		activity.startActivity(intent);
	}
	
}
