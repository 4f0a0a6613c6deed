/*
 * One section of a sectioned RecyclerView that lists Source or Course items as boxes, with an
 * optional header and always a footer. Items come from setItems or addItems, and a BoxCallback
 * both receives taps and decides what the header and footer offer: adding, a footer line, more
 * pages or an empty state. Header, footer and row holders keep a reference back to this section,
 * and the click listener classes read its callback and item count when tapped, so a load-more tap
 * reports how many items are already loaded.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;
import com.nordemex.training.vo.Source;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class ItemBoxAdapter<T> extends StatelessSection {

    /**
     * Only set by the second constructor; the first builds the section without a header layout.
     */
    private String headerTitle;
    /**
     * Null until items are first supplied, which the footer treats as not loaded yet rather than
     * empty.
     */
    private List<T> items;
    /**
     * Package-visible so the click listener classes can reach it; when null, rows and the header
     * button get no handlers.
     */
    BoxCallback<T> callback;
    private Context context;

    public ItemBoxAdapter(Context context, BoxCallback<T> callback) {
        super(new SectionParameters.Builder(R.layout.item_box).footerResourceId(R.layout.item_box_footer).build());
        this.context = context;
        this.callback = callback;
    }

    public ItemBoxAdapter(Context context, String headerTitle, BoxCallback<T> callback) {
        // Same as the first constructor plus a header layout, so only sections built this way use
        // getHeaderViewHolder.
        super(new SectionParameters.Builder(R.layout.item_box).headerResourceId(R.layout.item_box_header).footerResourceId(R.layout.item_box_footer).build());
        this.headerTitle = headerTitle;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SourceHolder(this, view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterHolder footer = (FooterHolder) holder;

        // Both views are hidden first because holders are recycled and may still show an earlier
        // state.
        footer.titleView.setVisibility(View.GONE);
        footer.emptyView.setVisibility(View.GONE);

        if (items != null && callback != null) {
            if (getContentItemsTotal() > 0) {
                if (callback.hasFooter()) {
                    footer.titleView.setVisibility(View.VISIBLE);
                    // With five items loaded and hasMore(5) true, the footer becomes a button
                    // whose tap calls onMoreClick(5).
                    if (callback.hasMore(getContentItemsTotal())) {
                        footer.rootView.setOnClickListener(new MoreClickListener(this));
                        footer.rootView.setBackgroundResource(R.drawable.btn_transparent_bg);
                        footer.titleView.setText(R.string.click_check_more);
                    } else {
                        // Clearing the listener and background keeps a recycled footer from still
                        // acting as a button.
                        footer.rootView.setOnClickListener(null);
                        footer.rootView.setBackgroundResource(0);
                        footer.titleView.setText(R.string.no_more_data);
                    }
                }
            } else {
                // A loaded but empty list shows the empty layout only if the callback asks for it.
                if (callback.isEmpty()) {
                    footer.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderHolder header = (HeaderHolder) holder;

        header.titleView.setText(headerTitle);
        if (callback != null) {
            // The button is wired or hidden per callback; with no callback it keeps its layout
            // default.
            if (callback.canAdd()) {
                header.addButton.setOnClickListener(new AddClickListener(this));
            } else {
                header.addButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceHolder source = (SourceHolder) holder;

        // Both optional areas start hidden so a recycled holder does not keep the other item
        // type's layout.
        source.fileTypeLayout.setVisibility(View.GONE);
        source.picLayout.setVisibility(View.GONE);

        // position must be below items.size(). items is non-null whenever rows exist, since
        // getContentItemsTotal() returns zero otherwise.
        T data = items.get(position);
        if (data instanceof Source) {
            Source item = (Source) data;
            source.subtitleView.setText(context.getString(R.string.study_navi_format, item.sourceGroupDesc, item.descSource));
            source.contentView.setText(item.sourceTitle);
            // Without a picture URL a coloured file-type badge stands in; picture-type sources get
            // green styling, all others blue.
            if (TextUtils.isEmpty(item.sourceImgUrl)) {
                source.fileTypeLayout.setVisibility(View.VISIBLE);
                if (item.isImage()) {
                    source.fileTypeLayout.setBackgroundResource(R.drawable.bg_item_box_type_green);
                    source.fileTypeName.setBackgroundResource(R.drawable.bg_bottom_round_green);
                    source.fileTypeIcon.setImageResource(R.mipmap.pic_picture);
                    source.fileTypeName.setText(item.getType());
                } else {
                    source.fileTypeLayout.setBackgroundResource(R.drawable.bg_item_box_type_blue);
                    source.fileTypeName.setBackgroundResource(R.drawable.bg_bottom_round_blue);
                    source.fileTypeIcon.setImageResource(R.mipmap.pic_file);
                    source.fileTypeName.setText(item.getType());
                }
            } else {
                source.picLayout.setVisibility(View.VISIBLE);
                // The picture is centre-cropped with a corner radius from Utils.scaleByDensity(2),
                // showing the default image while loading or on failure.
                GlideUtils.with(context)
                        .load(ApiClient.resolveUrl(item.sourceImgUrl))
                        .placeholder(R.mipmap.pic_default)
                        .error(R.mipmap.pic_default)
                        .transforms(new CenterCrop(),
                                new RoundedCorners(Utils.scaleByDensity(2)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(source.picView);
            }
        } else if (data instanceof Course) {
            source.picLayout.setVisibility(View.VISIBLE);
            source.picNoteLayout.setVisibility(View.VISIBLE);

            Course item = (Course) data;
            GlideUtils.with(context).load(ApiClient.resolveUrl(item.crseImg))
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.pic_default)
                    .transforms(new CenterCrop(),
                            new RoundedCorners(Utils.scaleByDensity(2)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(source.picView);
            source.statusCheck.setChecked(item.isComplete);
            source.statusText.setText(context.getString(R.string.study_status_format, item.crseTimes, item.chapterTtl));
            source.subtitleView.setText(context.getString(R.string.study_navi_format, item.descCrseGroup, item.descCrse));
            source.contentView.setText(item.crseTitle);
            // Job type "1" shows the must-study label, any other value the optional-study label.
            if (item.mapJobType.equals("1")) {
                source.mustStudyView.setVisibility(View.VISIBLE);
                source.optionStudyView.setVisibility(View.GONE);
            } else {
                source.mustStudyView.setVisibility(View.GONE);
                source.optionStudyView.setVisibility(View.VISIBLE);
            }
            // The rookie label shows when the training description starts with the localized
            // rookie string.
            if (item.descTrain.startsWith(context.getString(R.string.rookie))) {
                source.rookieView.setVisibility(View.VISIBLE);
            } else {
                source.rookieView.setVisibility(View.GONE);
            }
        }

        // The tag carries the item to ItemClickListener, so a tap follows the current binding
        // after recycling.
        source.rootView.setTag(data);
        if (callback != null) {
            source.rootView.setOnClickListener(new ItemClickListener(this));
        }
    }

    /**
     * Appends to the list, creating it on first use; neither this method nor setItems notifies the
     * RecyclerView itself.
     */
    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    /**
     * Replaces the contents with a copy of the given list, so later changes to the caller's list
     * do not reach this section.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
