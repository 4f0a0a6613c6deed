/*
 * A sectioned RecyclerView section that lists the user's courses as cards, followed by a footer
 * that shows a placeholder picture when the loaded list is empty. Rows are filled by bindCourse,
 * which is public and static and so needs no instance of this section. Here each row gets a
 * CourseClickListener that forwards the tagged course to the CourseCallback.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class MyCourseAdapter extends StatelessSection {

    private Context context;

    /**
     * Null until setItems is called, so the empty picture stays hidden before data arrives.
     */
    private List<Course> items;

    CourseCallback listener;

    public MyCourseAdapter(Context context, CourseCallback listener) {
        super(new SectionParameters.Builder(R.layout.item_my_course).footerResourceId(R.layout.item_no_data).build());
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new CourseEmptyHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CourseHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        CourseEmptyHolder empty = (CourseEmptyHolder)holder;
        empty.picView.setVisibility(View.GONE);
        // Empty picture only for a loaded, empty list; null items keep it hidden.
        if (items != null && getContentItemsTotal() == 0) {
            empty.picView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseHolder course = (CourseHolder) holder;
        // A new listener per bind; it reads the course from the row tag at click time.
        bindCourse(context, course, items.get(position), new CourseClickListener(this));
    }

    public static void bindCourse(Context context, CourseHolder holder, Course course, View.OnClickListener listener) {
        GlideUtils.with(context).load(ApiClient.resolveUrl(course.crseImg))
                .placeholder(R.mipmap.pic_default)
                .error(R.mipmap.pic_default)
                .transforms(new CenterCrop(),
                        new RoundedCorners(Utils.scaleByDensity(2)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.picView);
        holder.statusCheck.setChecked(course.isComplete);
        holder.statusText.setText(context.getString(R.string.study_status_format, course.crseTimes, course.chapterTtl));
        holder.subtitleText.setText(context.getString(R.string.study_navi_format, course.descCrseGroup, course.descCrse));
        holder.contentText.setText(course.crseTitle);
        if (course.mapJobType.equals("1")) {
            holder.mustStudyText.setVisibility(View.VISIBLE);
            holder.optionStudyText.setVisibility(View.GONE);
        } else {
            holder.mustStudyText.setVisibility(View.GONE);
            holder.optionStudyText.setVisibility(View.VISIBLE);
        }
        // The rookie label shows when the training description starts with the localized rookie
        // string.
        if (course.descTrain.startsWith(context.getString(R.string.rookie))) {
            holder.rookieText.setVisibility(View.VISIBLE);
        } else {
            holder.rookieText.setVisibility(View.GONE);
        }
        // The tag lets the listener recover the course after the holder is recycled.
        holder.rootView.setTag(course);
        holder.rootView.setOnClickListener(listener);
    }

    public void setItems(List<Course> items) {
        // Copies the given list; it does not notify the RecyclerView.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
