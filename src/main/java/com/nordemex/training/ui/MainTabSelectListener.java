/*
 * Forwards each tab selection to MainActivity.selectTab with the tab's position. Unselect and
 * reselect events are ignored, so tapping the current tab does nothing.
 */
package com.nordemex.training.ui;

import android.support.design.widget.TabLayout;

class MainTabSelectListener implements TabLayout.OnTabSelectedListener
{
	
	MainTabSelectListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		activity.selectTab(tab.getPosition());
	}
	
	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
	}
	
	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
	}
	
}
