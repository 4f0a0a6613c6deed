package com.nordemex.training.ui;

import android.support.design.widget.ci;
import android.support.design.widget.cn;

class MainTabSelectListener implements ci
{
	
	MainTabSelectListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void a(cn tab)
	{
		activity.selectTab(tab.c());
	}
	
	@Override
	public void b(cn arg0)
	{
	}
	
	@Override
	public void c(cn arg0)
	{
	}
	
}
