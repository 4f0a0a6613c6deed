/*
 * A section of a sectioned RecyclerView that shows picture thumbnails followed by a single footer
 * cell. setPictures copies the given list into a new one, so later changes to the caller's list
 * are not seen. Until a list is set, the section reports no items. Items are drawn as imageSize
 * squares loaded through Glide. When a GridClickCallback is supplied, both item cells and the
 * footer get click listeners.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.vo.PicItem;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection {
	
	/**
	 * Package-private; null leaves item and footer cells without click handlers.
	 */
	GridClickCallback listener;

	private Context context;
	int imageSize;
	private List<PicItem> pictures;
	
	public void setPictures(List<PicItem> pictures) {
		this.pictures = new ArrayList<PicItem>();
		this.pictures.addAll(pictures);
	}

	public PicAdapter(Context context, int imageSize, GridClickCallback listener){
		// Registers item_pic and item_add_pic layouts; the add layout is bound in onBindFooterViewHolder through
		// GridItemViewHolder.
		super(new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder(R.layout.item_pic).footerResourceId(R.layout.item_add_pic)
				.build());
		this.context = context;
		this.listener = listener;
		this.imageSize = imageSize;
	}
	
	@Override
	public RecyclerView.ViewHolder getItemViewHolder(View view) {
		return new PicViewHolder(view);
	}
	
	@Override
	public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
		GridItemViewHolder gridHolder = (GridItemViewHolder) holder;
		if(listener != null)
			gridHolder.rootView.setOnClickListener(new GridAddClickListener(this));
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		PicViewHolder itemHolder = (PicViewHolder) holder;
		itemHolder.rootView.getLayoutParams().width = imageSize;
		itemHolder.rootView.getLayoutParams().height = imageSize;
		PicItem picItem = pictures.get(position);
		// fitCenter keeps the whole picture visible inside the square, unlike the centerCrop used
		// for feedback thumbnails.
		GlideUtils.with(context).load(picItem.imgPath)
				.override(imageSize).fitCenter()
				.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
				.into(itemHolder.picView);
		if(listener != null) {//设置点击监听器
			// The item's index in pictures is stored on the root view as its tag.
			itemHolder.rootView.setTag(position);
			itemHolder.rootView.setOnClickListener(
					new GridItemClickListener(this));
		}
		
	}

	@Override
	public int getContentItemsTotal() {
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public RecyclerView.ViewHolder getFooterViewHolder(View view) {
		return new GridItemViewHolder(this, view);
	}

}
