/*
 * Shows a course's chapters as a vertical timeline in a RecyclerView, one row per chapter with its
 * number, type, title, time or question count and a completion check. setChapters swaps in the
 * list and redraws every row. Binding reads the row's own chapter and the next one to style the
 * connecting line. When a ChapterCallback is given, createHolder gives each row a click handler
 * and bindChapter stores the chapter as the row's tag; ChapterClickListener joins the two.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordemex.training.R;
import com.nordemex.training.vo.CourseChapter;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CourseChapter> chapters;

    /**
     * Package-visible so ChapterClickListener can call it; when null, rows get no click handler
     * and no tag.
     */
    ChapterCallback listener;

    public ChapterAdapter(Context context, ChapterCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Before setChapters is first called the list is null and the adapter shows no rows.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ChapterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_detail, parent, false);
        ChapterHolder holder = new ChapterHolder(view);
        if (listener != null) {
            // One handler per view; the chapter comes from the tag set in bindChapter, so it
            // follows the row after recycling.
            view.setOnClickListener(new ChapterClickListener(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChapter((ChapterHolder) holder, position);
    }

    public void bindChapter(ChapterHolder holder, int position) {
        CourseChapter chapter = chapters.get(position);
        // Numbering is one-based: position 0 is shown as chapter 1.
        holder.chapterText.setText(context.getString(R.string.chapter_format, position+1));
        holder.typeText.setText(chapter.descChapterType);
        holder.titleText.setText(chapter.chapterTitle);
        if (chapter.codeChapterType.equals("01")) {
            holder.iconView.setImageResource(R.mipmap.pic_video);
            // With both bounds set a range is shown; otherwise the larger one is shown as a single
            // value, e.g. min 0 and max 30 shows 30.
            if (chapter.minTime > 0 && chapter.getMaxTime() > 0) {
                holder.periodText.setText(
                        context.getString(R.string.limit_time_format, chapter.minTime, chapter.getMaxTime())
                );
            } else {
                holder.periodText.setText(
                        context.getString(R.string.minute_time_format, Math.max(chapter.minTime, chapter.getMaxTime()))
                );
            }
        } else if (chapter.codeChapterType.equals("02")) {
            holder.iconView.setImageResource(R.mipmap.pic_test01);
            // Without a maximum time the question count is shown with the no-limit text.
            if (chapter.getMaxTime() > 0) {
                holder.periodText.setText(
                        context.getString(R.string.question_time_format, chapter.childCount, chapter.getMaxTime())
                );
            } else {
                holder.periodText.setText(
                        context.getString(R.string.question_time_no_limit_format, chapter.childCount)
                );
            }
        } else if (chapter.codeChapterType.equals("03")) {
            holder.iconView.setImageResource(R.mipmap.pic_test01);
            holder.periodText.setText(
                    context.getString(R.string.question_no_format, chapter.childCount)
            );
        }
        holder.statusCheck.setChecked(chapter.isComplete);
        // The line joins this row to the next, so the last row hides it; with three chapters,
        // position 2 gets INVISIBLE, which keeps its space in the layout.
        if (position < getItemCount() - 1) {
            holder.lineView.setVisibility(View.VISIBLE);
            // Solid when the next chapter is complete, dashed otherwise.
            if (chapters.get(position + 1).isComplete) {
                holder.lineView.setBackgroundResource(R.drawable.vertical_solid_line);
            } else {
                holder.lineView.setBackgroundResource(R.drawable.vertical_dash_line);
            }
        } else {
            holder.lineView.setVisibility(View.INVISIBLE);
        }
        if (listener != null) {
            holder.rootView.setTag(chapter);
        }
    }

    public void setChapters(List<CourseChapter> chapters) {
        this.chapters = chapters;
        // Keeps the caller's list reference and redraws all rows.
        notifyDataSetChanged();
    }
}
