/*
 * Pages OverviewFragment's course groups into fixed grids. Each page inflates one layout and fills
 * one block per entry of blockIds, in list order, with a one-character icon, the description, the
 * group as tag and a touch listener. Page count and contents both read courseTypes and blockIds
 * from the fragment, so these must be set before the adapter is attached.
 */
package com.nordemex.training.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.vo.CourseGroup;

class CourseLobbyPagerAdapter extends PagerAdapter
{
	
	CourseLobbyPagerAdapter(CourseLobbySubscriber owner)
	{
		this.owner = owner;
	}
	
	final CourseLobbySubscriber owner;
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View pageView = owner.fragment.getLayoutInflater().inflate(R.layout.item_course_lobby, null);
		TextView iconTv;
		TextView labelTv;
		View blockView;
		CourseGroup courseGroup;
		// each page shows one block per entry of blockIds
		int start = owner.fragment.blockIds.length * position;
		// Page p covers list indices from n·p up to but excluding n·(p+1), where n is
		// blockIds.length. With 8 blocks, page 1 holds items 8 to 15.
		int end = owner.fragment.blockIds.length * (position + 1);
		// The size check stops early on the last page, and blocks it never reaches are left
		// untouched.
		while (start < end && start < owner.fragment.courseTypes.size())
		{
			courseGroup = owner.fragment.courseTypes.get(start);
			blockView = pageView.findViewById(owner.fragment.blockIds[start % owner.fragment.blockIds.length]);
			blockView.setVisibility(View.VISIBLE);
			iconTv = (TextView)blockView.findViewById(R.id.icon_tv);
			labelTv = (TextView)blockView.findViewById(R.id.label_tv);
			// The icon is the first character of the description, so each description must be
			// non-empty.
			iconTv.setText(courseGroup.crseGroupDesc.substring(0, 1));
			// Backgrounds cycle by the same index modulo their own count, so colours repeat
			// independently of the page size.
			iconTv.setBackgroundResource(owner.fragment.blockBackgrounds[start % owner.fragment.blockBackgrounds.length]);
			labelTv.setText(courseGroup.crseGroupDesc);
			blockView.setTag(courseGroup);
			blockView.setOnTouchListener(new CourseItemTouchListener(this));
			start++;
		}
		container.addView(pageView);
		return pageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public int getCount()
	{
		// Rounds up so a partly filled last page still counts. For example, 13 groups with 8
		// blocks give ceil(1.625) = 2 pages, and an empty list gives 0.
		return (int)Math.ceil(owner.fragment.courseTypes.size() / (double)owner.fragment.blockIds.length);
	}
	
}
