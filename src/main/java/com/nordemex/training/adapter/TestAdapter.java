/*
 * Supplies one section of a sectioned RecyclerView listing chapter progress entries, with a footer
 * holding a no-data picture. setItems copies the list, and the footer picture appears only after
 * setItems has run with an empty list. Row binding is done by the static bindTestItem, which
 * builds the status line from completion, chapter type, scoring and due date, builds the note from
 * question count and time limit, and tags the row with its ChapterProgress so TestClickListener
 * can hand it to the callback.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordemex.training.R;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.ChapterProgress;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class TestAdapter extends StatelessSection {

    private Context context;
    TestClickCallback callback;
    private List<ChapterProgress> items;

    public TestAdapter(Context context, TestClickCallback callback) {
        super(new SectionParameters.Builder(R.layout.item_my_test)
                .footerResourceId(R.layout.item_no_data)
                .build()
        );
        this.context = context;
        this.callback = callback;
    }

    public static void bindTestItem(Context context, TestViewHolder vh, ChapterProgress c, View.OnClickListener listener) {
        vh.subtitleView.setText(c.descChapterType);
        vh.contentView.setText(c.chapterTitle);
        vh.statusBox.setChecked(c.isComplete);
        if (c.isComplete) {
            // Complete and incomplete rows get different fixed status text colours; a score text
            // is used only when codeChapterType is "02" and isScoring is set, otherwise the plain
            // finished text.
            vh.statusView.setTextColor(0xff56b700);
            if (c.codeChapterType.equals("02") && c.isScoring) {
                vh.statusView.setText(context.getString(R.string.finish_score_format, Utils.numberFormat.format(c.myScore)));
            } else {
                vh.statusView.setText(R.string.finish);
            }
        } else {
            vh.statusView.setTextColor(0xff999999);
            // A null edTime selects the no-due-date text; otherwise the formatted edTime fills
            // not_finish_date_format.
            if (c.edTime == null) {
                vh.statusView.setText(R.string.not_finish_no_due_date);
            } else {
                vh.statusView.setText(context.getString(R.string.not_finish_date_format, Utils.formatDate(c.edTime)));
            }
        }
        // setText replaces the old note first, then a comma and the time text are appended; with
        // quizCount 10 and timeLimit 30 the note is the question text, a comma, then the 30-minute
        // text.
        vh.noteView.setText(context.getString(R.string.question_no_format, c.quizCount));
        vh.noteView.append(",");
        // A timeLimit of zero or below is shown as no time limit.
        if (c.timeLimit > 0) {
            vh.noteView.append(context.getString(R.string.minute_time_format, c.timeLimit));
        } else {
            vh.noteView.append(context.getString(R.string.no_limit_time));
        }
        vh.itemView.setTag(c);
        vh.itemView.setOnClickListener(listener);
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new TestViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new TestEmptyViewHolder(this, view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        final TestEmptyViewHolder vh = (TestEmptyViewHolder) holder;
        // Reset to hidden on every bind, then shown only when items has been set and is empty;
        // before setItems the footer stays blank.
        vh.picView.setVisibility(View.GONE);
        if (items != null && getContentItemsTotal() == 0) {
            vh.picView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TestViewHolder vh = (TestViewHolder) holder;
        ChapterProgress c = items.get(position);
        bindTestItem(context, vh, c, new TestClickListener(this));
    }

    public void setItems(List<ChapterProgress> items) {
        // Copies into a new list so the caller's later edits do not leak in; a null argument
        // throws from addAll.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
