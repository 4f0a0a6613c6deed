/*
 * Supplies one section of a sectioned RecyclerView: news rows followed by a footer holding a
 * no-data picture. setItems copies the given list, and getContentItemsTotal reports its size,
 * counting a never-set list as zero. Each row bind goes through the static bindNewsItem, which
 * loads the picture with Glide, fills date and title, shows or hides the unread dot, and tags the
 * row with its NoticeNews so NewsClickListener can pass it to the callback. The footer picture
 * appears only once setItems has run with an empty list.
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
import com.nordemex.training.vo.NoticeNews;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class NewsAdapter extends StatelessSection {

    private Context context;
    NewsClickCallback callback;
    private List<NoticeNews> items;

    public NewsAdapter(Context context, NewsClickCallback callback) {
        super(new SectionParameters.Builder(R.layout.item_group_news)
                .footerResourceId(R.layout.item_no_data)
                .build()
        );
        this.context = context;
        this.callback = callback;
    }

    /**
     * Static and public, so it needs no adapter instance; the caller supplies the context and the
     * click listener, which reads the NoticeNews back from itemView's tag.
     */
    public static void bindNewsItem(Context context, NewsViewHolder vh, NoticeNews n, View.OnClickListener listener) {
        GlideUtils.with(context)
                .load(ApiClient.resolveUrl(n.imgUrl))
                .placeholder(R.mipmap.pic_default)
                .error(R.mipmap.pic_default)
                .transforms(new CenterCrop(), new RoundedCorners(Utils.scaleByDensity(2)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(vh.picView);
        vh.dateView.setText(Utils.formatDate(n.stTime));
        vh.contentView.setText(n.newsTitle);
        vh.unreadView.setVisibility(n.isRead ? View.GONE : View.VISIBLE);
        vh.itemView.setTag(n);
        vh.itemView.setOnClickListener(listener);
        // Hands the unread dot view to the NoticeNews through setUneadIndicator, after its
        // visibility has been set from isRead.
        n.setUneadIndicator(vh.unreadView);
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new NewsViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new NewsEmptyViewHolder(this, view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        final NewsEmptyViewHolder vh = (NewsEmptyViewHolder) holder;
        // Reset to hidden on every bind because footer holders are reused; it is shown only when
        // setItems has run and gave no entries, so before any setItems call the footer stays
        // blank.
        vh.picView.setVisibility(View.GONE);
        if (items != null && getContentItemsTotal() == 0) {
            vh.picView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NewsViewHolder vh = (NewsViewHolder) holder;
        NoticeNews n = items.get(position);
        // A new NewsClickListener per bind; it holds only the adapter, from which it reaches the
        // callback at tap time.
        bindNewsItem(context, vh, n, new NewsClickListener(this));
    }

    public void setItems(List<NoticeNews> items) {
        // Copies into a new list, so later edits to the caller's list do not change this section;
        // a null argument throws from addAll.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
