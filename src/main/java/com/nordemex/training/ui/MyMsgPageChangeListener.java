/*
 * Keeps MyMsgActivity's right button in step with the message pager. On page 0, the notice list,
 * it becomes INVISIBLE and still holds its space; on any other page it is shown.
 */
package com.nordemex.training.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class MyMsgPageChangeListener implements ViewPager.OnPageChangeListener
{
	
	MyMsgPageChangeListener(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}
	
	@Override
	public void onPageSelected(int position)
	{
		activity.rightButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
}
