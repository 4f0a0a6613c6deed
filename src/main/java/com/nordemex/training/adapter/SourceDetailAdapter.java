/*
 * Lists sources in a grid of square cells itemSize pixels wide: image sources load from a resolved
 * URL, any other kind shows a file view instead. setItems keeps the caller's list as given and
 * refreshes the whole grid. With a callback, each cell gets a SourceDetailClickListener when
 * created and is tagged with its Integer position when bound, so a tap reports that position to
 * onSourceClick.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.vo.SourceDetail;

import java.util.List;

public class SourceDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private int itemSize;
    private List<SourceDetail> items;
    SourceDetailClickCallback callback;

    public SourceDetailAdapter(Context context, int itemSize, SourceDetailClickCallback callback) {
        this.context = context;
        this.itemSize = itemSize;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public SourceDetailViewHolder createSourceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_detail, parent, false);
        // Width and height both set to itemSize make every cell square before the holder is built.
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;
        SourceDetailViewHolder holder = new SourceDetailViewHolder(view);
        if (callback != null) {
            view.setOnClickListener(new SourceDetailClickListener(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSourceDetail((SourceDetailViewHolder) holder, position);
    }

    public void bindSourceDetail(SourceDetailViewHolder vh, int position) {
        SourceDetail source = items.get(position);
        // Each branch sets all three views, because a recycled holder may last have shown the
        // other kind of source.
        if (source.isImage()) {
            vh.fileView.setVisibility(View.GONE);
            vh.progressBar.setVisibility(View.VISIBLE);
            vh.imageView.setVisibility(View.VISIBLE);
            // The resolved sourceUrl is loaded; pic_default shows while loading and again if
            // loading fails.
            GlideUtils.with(context)
                    .load(ApiClient.resolveUrl(source.sourceUrl))
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.pic_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(vh.imageView);
        } else {
            vh.fileView.setVisibility(View.VISIBLE);
            vh.progressBar.setVisibility(View.GONE);
            vh.imageView.setVisibility(View.GONE);
        }
        if (callback != null) {
            // The tag is the position at bind time, read back as an Integer by
            // SourceDetailClickListener.
            vh.itemView.setTag(position);
        }
    }

    public void setItems(List<SourceDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSourceViewHolder(parent, viewType);
    }
}
