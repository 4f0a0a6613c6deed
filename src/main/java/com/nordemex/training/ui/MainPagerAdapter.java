package com.nordemex.training.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.as;
import android.support.v4.app.y;
import android.view.ViewGroup;

class MainPagerAdapter extends as
{
	
	public MainPagerAdapter(MainActivity activity, y fm)
	{
		super(fm);
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public Fragment a(int position)
	{
		BaseMainFragment fragment = null;
		switch (position)
		{
			case 0:
				fragment = HomeFragment.newInstance();
				break;
			case 1:
				fragment = OverviewFragment.newInstance();
				break;
			case 2:
				fragment = BoxFragment.newInstance();
				break;
			case 3:
				fragment = MeFragment.newInstance();
				break;
			default:
				break;
		}
		return fragment;
	}
	
	@Override
	public void a(ViewGroup container, int position, Object object)
	{
		super.a(container, position, object);
	}
	
	@Override
	public int b()
	{
		return 4;
	}
	
	@Override
	public CharSequence c(int position)
	{
		return activity.getString(activity.tabTitles[position]);
	}
	
}
