/*
 * Builds each page of MyMsgActivity's pager as a new full-size RecyclerView with a vertical linear
 * layout. Page 0 shows noticeSectionAdapter and every other page shows feedbackSectionAdapter.
 * Page count and titles come from activity.tabTitles, so its length decides how many pages exist.
 */
package com.nordemex.training.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class MyMsgPagerAdapter extends PagerAdapter
{
	
	MyMsgPagerAdapter(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		RecyclerView recyclerView = new RecyclerView(activity);
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Declares that the list's own size does not depend on its contents, so item changes need
		// not relayout the list itself.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		// Recreated pages reuse the section adapters held by the activity, so data set on them
		// appears in whichever page instance is current.
		recyclerView.setAdapter(position == 0 ? activity.noticeSectionAdapter : activity.feedbackSectionAdapter);
		container.addView(recyclerView);
		return recyclerView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Each page object is its own view, so identity decides the match.
		return view == object;
	}
	
	@Override
	public int getCount()
	{
		return activity.tabTitles.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		return activity.getString(activity.tabTitles[position]);
	}
	
}
