/*
 * Runs a form for adding either a resource or a message, depending on the add type in the
 * launching intent. Type 0 shows the cover area and two linked category spinners, filled from a
 * source-category request. Type 1 hides the second spinner and loads feedback types instead. Cover
 * and picture choices go out to PickPicActivity with the current selection and a cap, and come
 * back through onActivityResult, which swaps in the new list and refreshes that grid. Submitting
 * validates the category, title and note in that order, then asks for confirmation before handing
 * title and description to the upload listener.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.nordemex.training.R;
import com.nordemex.training.adapter.GridClickCallback;
import com.nordemex.training.adapter.PicAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.vo.FeedbackType;
import com.nordemex.training.vo.PicItem;
import com.nordemex.training.vo.SourceGroup;
import com.nordemex.training.vo.SourceType;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddSourceActivity extends BaseActivity {
	/**
	 * onCreate reads this from "EXTRA_NAME_ADD_TYPE"; 0 (resource) and 1 (message) are the two
	 * modes it branches on.
	 */
	int addType = 0;// 新增资源
	List<SourceGroup> categories;
	RecyclerView coverRecyclerView, picRecyclerView;
	PicAdapter coverAdapter, picAdapter;
	SectionedRecyclerViewAdapter coverSectionAdapter, picSectionAdapter;
	/**
	 * Created empty in onCreate so the first picker launch always sends a non-null list; replaced
	 * wholesale by each picker result.
	 */
	ArrayList<PicItem> selectedCovers, selectedPics;
	SourceType selectedSubCategory;
	FeedbackType selectedFeedbackType;
	Spinner category1Spinner, category2Spinner;
	private Button sendButton;
	private EditText titleEditText, noteEditText;
	GridClickCallback coverSelectListener = new AddSourceCoverListener(this);
	GridClickCallback picSelectListener = new AddSourcePicListener(this);

	/**
	 * A null group fills the first spinner from the categories field; a non-null group fills the
	 * second spinner from that group's detailList. A "please select" entry is put at position 0
	 * only when the source list exists, so with three groups the spinner holds four items and
	 * group i sits at position i + 1. A null list yields an empty spinner.
	 */
	void bindCategorySpinner(SourceGroup category) {
		if (category == null) {
			// The local list shadows the field; the field's contents are copied in behind the
			// placeholder rather than shown directly.
			ArrayList<SourceGroup> categories = new ArrayList<SourceGroup>();
			if (this.categories != null) {
				SourceGroup pleaseSelect = new SourceGroup();
				pleaseSelect.sourceGroupDesc = getString(R.string.pls_select);
				categories.add(pleaseSelect);
				categories.addAll(this.categories);
			}
			ArrayAdapter<SourceGroup> adapter = new ArrayAdapter<SourceGroup>(
					this, android.R.layout.simple_spinner_item, categories);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			category1Spinner.setAdapter(adapter);
		} else {
			ArrayList<SourceType> subCategories = new ArrayList<SourceType>();
			if (category.detailList != null) {
				SourceType pleaseSelect = new SourceType();
				pleaseSelect.sourceDesc = getString(R.string.pls_select);
				subCategories.add(pleaseSelect);
				subCategories.addAll(category.detailList);
			}
			ArrayAdapter<SourceType> subCategoryAdapter = new ArrayAdapter<SourceType>(
					this, android.R.layout.simple_spinner_item, subCategories);
			subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			category2Spinner.setAdapter(subCategoryAdapter);
		}
	}
	/**
	 * Sends the current cover selection with a cap of one; request code 1004 is what
	 * onActivityResult matches to route the result to the cover grid.
	 */
	final void pickCover() {
		Intent intent = new Intent(this, PickPicActivity.class);
		intent.putExtra("EXTRA_NAME_SELECTED_IMAGE_IDS", selectedCovers);
		intent.putExtra("EXTRA_NAME_MAX_SELECT_COUNT", 1);
		startActivityForResult(intent, 1004);
	}
	/**
	 * Same picker as for covers but capped at 50; request code 1003 routes the result to the
	 * lesson picture grid.
	 */
	final void pickPics() {
		Intent intent = new Intent(this, PickPicActivity.class);
		intent.putExtra("EXTRA_NAME_SELECTED_IMAGE_IDS", selectedPics);
		intent.putExtra("EXTRA_NAME_MAX_SELECT_COUNT", 50);
		startActivityForResult(intent, 1003);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1003:
			// 选取课程图片
			if (resultCode == Activity.RESULT_OK) {
				selectedPics = (ArrayList<PicItem>) data.getSerializableExtra("EXTRA_NAME_SELECTED_PICS");
				// The grid is refreshed only for a non-empty returned list.
				if (selectedPics != null && selectedPics.size() > 0) {
					picAdapter.setPictures(selectedPics);
					picSectionAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 1004:
			// 选取封面图
			if (resultCode == Activity.RESULT_OK) {
				selectedCovers = (ArrayList<PicItem>) data.getSerializableExtra("EXTRA_NAME_SELECTED_PICS");
				if (selectedCovers != null && selectedCovers.size() > 0) {
					coverAdapter.setPictures(selectedCovers);
					coverSectionAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_right_btn:
				// 提交
				if (selectedSubCategory == null && selectedFeedbackType == null) {
					showToastRes(R.string.pls_select_category);
					break;
				}

				String title = titleEditText.getText().toString();
				// TextUtils.isEmpty only rejects null or zero length, so a title of spaces passes.
				if (TextUtils.isEmpty(title)) {
					showToastRes(R.string.pls_input_title);
					break;
				}

				String desc = noteEditText.getText().toString();
				if (TextUtils.isEmpty(desc)) {
					showToastRes(R.string.pls_input_description);
					break;
				}

				// Title and description are captured now into the listener, so edits made while
				// the dialog is open are not sent. Cancelable is off, so the user must answer yes
				// or no.
				new AlertDialog.Builder(this).setTitle(R.string.hint)
					.setCancelable(false)
					.setMessage(R.string.sure_to_submit)
					.setPositiveButton(R.string.yes, new UploadClickListener(this, title, desc))
					.setNegativeButton(R.string.no, null)
					.show();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_source);
		selectedCovers = new ArrayList<PicItem>();
		selectedPics = new ArrayList<PicItem>();
		sendButton = (Button) findViewById(R.id.header_right_btn);
		category1Spinner = (Spinner) findViewById(R.id.add_source_category1_sr);
		category2Spinner = (Spinner) findViewById(R.id.add_source_category2_sr);
		titleEditText = (EditText) findViewById(R.id.add_source_title_et);
		noteEditText = (EditText) findViewById(R.id.add_source_note_et);
		coverRecyclerView = (RecyclerView) findViewById(R.id.add_source_cover_rv);
		picRecyclerView = (RecyclerView) findViewById(R.id.add_source_pic_rv);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText(R.string.send);
		sendButton.setOnClickListener(this);
		coverRecyclerView.setHasFixedSize(true);
		// Both picture grids use four columns.
		coverRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		picRecyclerView.setHasFixedSize(true);
		picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		addType = getIntent().getIntExtra("EXTRA_NAME_ADD_TYPE", 0);
		// Registered before the mode branch, so it is attached in both modes.
		picRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AddSourceLayoutListener(this));
		if (addType == 0) {
			// 新增资源
			setTitle(R.string.new_resource);
			findViewById(R.id.add_source_cover_layout).setVisibility(View.VISIBLE);
			category1Spinner.setOnItemSelectedListener(new AddSourceSpinnerListener(this));
			category2Spinner.setOnItemSelectedListener(new SubCategorySpinnerListener(this));
			new ApiRequest<>(ApiClient.getApiEndpoint().getCodeSource(),
				new SourceCategorySubscriber(this, this, true));
		} else if (addType == 1) {
			// 新建消息
			setTitle(R.string.new_msg);
			category1Spinner.setOnItemSelectedListener(new FeedbackTypeSpinnerListener(this));
			category2Spinner.setVisibility(View.GONE);
			new ApiRequest<>(ApiClient.getApiEndpoint().getFeedBackType(),
				new CategoryListSubscriber(this, this, true));
		}
		// Shown after the request is issued in either branch.
		showProgress(R.string.loading);
	}
}
