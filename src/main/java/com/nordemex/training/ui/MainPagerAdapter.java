/*
 * Supplies MainActivity's four fixed pages: HomeFragment, OverviewFragment, BoxFragment and
 * MeFragment at positions 0 to 3. Each page's title is the string resource at the same index of
 * activity.tabTitles.
 */
package com.nordemex.training.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class MainPagerAdapter extends FragmentPagerAdapter
{
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public Fragment getItem(int position)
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
		// Positions outside 0 to 3 return null, and getCount keeps the pager from asking for them.
		return fragment;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
	}
	
	@Override
	public int getCount()
	{
		return 4;
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		// tabTitles holds string resource ids indexed by position, so it needs at least four
		// entries.
		return activity.getString(activity.tabTitles[position]);
	}
	
}
