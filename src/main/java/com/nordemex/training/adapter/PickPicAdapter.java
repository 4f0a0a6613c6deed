/*
 * Shows pictures in a grid of square cells itemSize pixels wide, marking checked ones with a
 * checked marker and their sort number. setItems keeps the caller's list as given and refreshes
 * the whole grid. When a callback is given, each cell gets a PickPicClickListener at creation and
 * is tagged with its PicItem at bind time, so a tap reports the item itself rather than a
 * position.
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
import com.nordemex.training.vo.PicItem;

import java.util.List;

public class PickPicAdapter extends RecyclerView.Adapter {

    private Context context;
    private int itemSize;
    private List<PicItem> items;
    PickPicClickCallback listener;

    public PickPicAdapter(Context context, int itemSize, PickPicClickCallback listener) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public PickPicViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_pic, parent, false);
        // Sizes the cell before the holder is built, so each cell is itemSize by itemSize whatever
        // the layout file declares.
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;
        PickPicViewHolder holder = new PickPicViewHolder(view);
        if (listener != null) {
            view.setOnClickListener(new PickPicClickListener(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPicItem((PickPicViewHolder) holder, position);
    }

    public void bindPicItem(PickPicViewHolder vh, int position) {
        PicItem item = items.get(position);
        // Both branches set visibility because a recycled holder still carries the previous item's
        // marker and number.
        if (item.isChecked) {
            vh.sortView.setText(String.valueOf(item.sort));
            vh.sortView.setVisibility(View.VISIBLE);
            vh.checkedView.setVisibility(View.VISIBLE);
        } else {
            vh.sortView.setVisibility(View.GONE);
            vh.checkedView.setVisibility(View.GONE);
        }
        // override(itemSize) decodes the image at cell size in both dimensions; fitCenter keeps
        // the whole picture visible within that square.
        GlideUtils.with(context)
                .load(item.imgPath)
                .override(itemSize)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(vh.picView);
        if (listener != null) {
            vh.itemView.setTag(item);
        }
    }

    public void setItems(List<PicItem> items) {
        // Stores the reference without copying, so the caller's later edits to the list show after
        // the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPicViewHolder(parent, viewType);
    }
}
