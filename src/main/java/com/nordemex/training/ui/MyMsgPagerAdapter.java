package com.nordemex.training.ui;

import android.support.v4.view.aa;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class MyMsgPagerAdapter extends aa
{
	
	MyMsgPagerAdapter(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public Object a(ViewGroup container, int position)
	{
		RecyclerView recyclerView = new RecyclerView(activity);
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(position == 0 ? activity.noticeSectionAdapter : activity.feedbackSectionAdapter);
		container.addView(recyclerView);
		return recyclerView;
	}
	
	@Override
	public void a(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}
	
	@Override
	public boolean a(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public int b()
	{
		return activity.tabTitles.length;
	}
	
	@Override
	public CharSequence c(int position)
	{
		return activity.getString(activity.tabTitles[position]);
	}
	
}
