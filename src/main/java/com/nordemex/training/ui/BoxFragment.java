/*
 * Shows one list with two sections, my resources above my favorite courses, each an ItemBoxAdapter
 * inside a sectioned adapter. fetchData issues a source request and a course-list request,
 * counting each in pendingLoads, so two loads are pending per refresh. onResume requests the
 * course list again with a different callback outside that count. A result of RESULT_OK for
 * request code 1002 reloads everything.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nordemex.training.R;
import com.nordemex.training.adapter.ItemBoxAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.vo.Course;
import com.nordemex.training.vo.Source;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

public class BoxFragment extends BaseMainFragment {
	private RecyclerView listView;
	ItemBoxAdapter<Source> resourceAdapter;
	ItemBoxAdapter<Course> favorAdapter;
	SectionedRecyclerViewAdapter sectionAdapter;
	List<Course> favoriteCourses;
	List<Source> mySources;
	Button addSourceButton;
	public static BoxFragment newInstance() {
		return new BoxFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_box, container, false);
		refreshLayout = (SwipeRefreshLayout)layout.findViewById(R.id.box_sr);
		addSourceButton = (Button)layout.findViewById(R.id.box_add_source_btn);
		listView = (RecyclerView)layout.findViewById(R.id.box_list_rv);
		listView.setHasFixedSize(true);
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		resourceAdapter = new ItemBoxAdapter<Source>(getContext(), getString(R.string.my_resouce), new BoxSourceListener(this));
		favorAdapter = new ItemBoxAdapter<Course>(getContext(), getString(R.string.my_favor), new BoxCourseListener(this));
		sectionAdapter = new SectionedRecyclerViewAdapter();
		// Sections display in the order added, so resources appear above favorites.
		sectionAdapter.addSection(resourceAdapter);
		sectionAdapter.addSection(favorAdapter);
		listView.setAdapter(sectionAdapter);
		return layout;
	}

	@Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1002:
        if (resultCode == Activity.RESULT_OK) {
        	startLoad();
        }
    }
  }
	@Override
	void fetchData() {
		// Each request is counted before it is issued.
		pendingLoads++;
		new ApiRequest<>(ApiClient.getApiEndpoint().getSource(),
			new BoxSourceCallback(this, activity, false, false));
		pendingLoads++;
		new ApiRequest<>(ApiClient.getApiEndpoint().getCourseList(),
			new BoxCourseRefreshCallback(this, activity, false, false));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Not counted in pendingLoads and shows no progress. Since onActivityCreated precedes
		// onResume, the first display requests the course list twice.
		new ApiRequest<>(ApiClient.getApiEndpoint().getCourseList(),
			new BoxCourseCallback(this, activity, false, false));
	}

}
