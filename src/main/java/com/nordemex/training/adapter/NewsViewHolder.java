/*
 * Caches the views of one news row: picture, date, title and unread dot. Fields are
 * package-private, so bindNewsItem in NewsAdapter fills them while code outside this package can
 * only construct the holder.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    final View itemView;
    final ImageView picView;
    final TextView dateView;
    final TextView contentView;
    final View unreadView;

    public NewsViewHolder(View view) {
        super(view);
        itemView = view;
        picView = (ImageView) view.findViewById(R.id.pic_iv);
        dateView = (TextView) view.findViewById(R.id.date_tv);
        contentView = (TextView) view.findViewById(R.id.content_tv);
        unreadView = view.findViewById(R.id.unread_red_dot);
    }
}
