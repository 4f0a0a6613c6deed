/*
 * Notice list section. Rows from item_notice_msg are filled by the static bindNoticeItem. One
 * footer from item_no_data shows whether the list is unloaded, empty or finished. items stays null
 * until setItems and drives both the row count and the footer state. Each bound row gets a
 * NoticeMessageClickListener, which forwards the tapped NoticeMessage to the NoticeClickCallback
 * supplied at construction.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordemex.training.R;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * Sectioned list of notice messages ending in a row that shows either the no-data picture or an
 * end-of-list message.
 */
public class NoticeMessageAdapter extends StatelessSection {

    private Context context;
    /**
     * Package-visible and read at tap time by NoticeMessageClickListener; null makes taps do
     * nothing.
     */
    NoticeClickCallback callback;
    /**
     * Null until setItems. It stays distinct from an empty list so the footer can tell unloaded
     * from loaded-but-empty.
     */
    private List<NoticeMessage> items;

    public NoticeMessageAdapter(Context context, NoticeClickCallback callback) {
        super(new SectionParameters.Builder(R.layout.item_notice_msg)
                .footerResourceId(R.layout.item_no_data)
                .build()
        );
        this.context = context;
        this.callback = callback;
    }

    /**
     * Read state picks only the badge background and icon; the badge text is the same either way.
     * The tag holds the NoticeMessage for the tap listener.
     */
    public static void bindNoticeItem(NoticeViewHolder vh, NoticeMessage msg, View.OnClickListener listener) {
        // Unread messages stand out with the orange badge; read ones fall back to gray.
        if (msg.isRead) {
            vh.iconLayout.setBackgroundResource(R.drawable.bg_round_gray);
            vh.iconView.setImageResource(R.mipmap.pic_inform_press);
            vh.iconTextView.setText(R.string.notice);
        } else {
            vh.iconLayout.setBackgroundResource(R.drawable.bg_round_orange);
            vh.iconView.setImageResource(R.mipmap.pic_inform_normal);
            vh.iconTextView.setText(R.string.notice);
        }
        vh.titleView.setText(msg.msgTitle);
        vh.dateView.setText(Utils.formatDate(msg.stTime));
        vh.noteView.setText(msg.msgDesc);
        // itemView is the row root, so the whole row is the tap target.
        vh.itemView.setTag(msg);
        vh.itemView.setOnClickListener(listener);
    }

    @Override
    public int getContentItemsTotal() {
        // Zero before setItems has ever been called.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new NoticeViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new NoticeFooterViewHolder(this, view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        final NoticeFooterViewHolder vh = (NoticeFooterViewHolder) holder;
        // Reset first because the holder is reused; a loaded, empty list gets the picture, a
        // loaded non-empty list gets the end-of-list text.
        vh.picView.setVisibility(View.GONE);
        vh.msgView.setVisibility(View.GONE);
        if (items != null) {
            if (getContentItemsTotal() == 0) {
                // Example: setItems with an empty list shows the picture, three items show the end
                // text, and never calling setItems shows neither.
                vh.picView.setVisibility(View.VISIBLE);
            } else {
                vh.msgView.setText(R.string.no_more_msg);
                vh.msgView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NoticeViewHolder vh = (NoticeViewHolder) holder;
        // position stays within 0 to size minus 1 because the section reports getContentItemsTotal
        // rows.
        NoticeMessage msg = items.get(position);
        // A fresh listener on each bind holds only the adapter, so a later change to callback is
        // still seen.
        bindNoticeItem(vh, msg, new NoticeMessageClickListener(this));
    }

    /**
     * Copies into a new list so the caller's later edits are not seen; a null argument throws.
     */
    public void setItems(List<NoticeMessage> items) {
        // This does not notify the RecyclerView; callers must refresh the outer adapter
        // themselves.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
