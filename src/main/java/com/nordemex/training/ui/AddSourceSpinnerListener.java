/*
 * Reacts to a choice in AddSourceActivity's first category spinner. Position 0 hides the second
 * spinner. Any later position is read as a SourceGroup, which fills the second spinner, shows it
 * and opens it.
 */
package com.nordemex.training.ui;

import android.view.View;
import android.widget.AdapterView;

import com.nordemex.training.vo.SourceGroup;

class AddSourceSpinnerListener implements AdapterView.OnItemSelectedListener
{
	
	AddSourceSpinnerListener(AddSourceActivity activity)
	{
		this.activity = activity;
	}
	
	final AddSourceActivity activity;
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The sub-category is cleared on every selection, so one picked under an earlier parent
		// group never carries over to a new one.
		activity.selectedSubCategory = null;
		if (position > 0)
		{
			activity.category2Spinner.setVisibility(View.VISIBLE);
			activity.bindCategorySpinner((SourceGroup)parent.getItemAtPosition(position));
			activity.category2Spinner.performClick();
		}
		else
		{
			activity.category2Spinner.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
	
}
