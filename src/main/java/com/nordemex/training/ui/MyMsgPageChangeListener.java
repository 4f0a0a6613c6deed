package com.nordemex.training.ui;

import android.support.v4.view.bg;
import android.view.View;

class MyMsgPageChangeListener implements bg
{
	
	MyMsgPageChangeListener(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels)
	{
	}
	
	@Override
	public void b(int position)
	{
		activity.rightButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
	}
	
	@Override
	public void a(int arg0)
	{
	}
	
}
