/*
 * Supplies one gallery page per image path of the picture viewer. GIFs load through Glide as-is,
 * and other images load as bitmaps into a target that adds pinch-zoom. On both kinds of page a tap
 * toggles the viewer's header.
 */
package com.nordemex.training.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;

class GalleryPagerAdapter extends PagerAdapter {
    final PicViewerActivity activity;

    GalleryPagerAdapter(PicViewerActivity picViewerActivity) {
        this.activity = picViewerActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so the page can be returned as
        // the key that isViewFromObject matches.
        View galleryView = LayoutInflater.from(activity).inflate(R.layout.item_gallery_img, container, false);
        container.addView(galleryView);

        String path = activity.imagePaths.get(position);
        final ImageView imageView = galleryView.findViewById(R.id.gallery_img_iv);
        // The extension check ignores case, so "a.GIF" also takes the GIF path. The click listener
        // is needed here because the GIF view gets no attacher and so no tap listener.
        if (path.toLowerCase().endsWith(".gif")) {
            imageView.setOnClickListener(new GalleryClickListener(this));
            GlideUtils.with(activity).load(path).into(imageView);
        } else {
            // The bitmap path goes through BitmapImageTarget, which sets the image and attaches
            // the zoom and tap handling.
            GlideUtils.with(activity).asBitmap().load(path).into(new BitmapImageTarget(this, imageView));
        }
        return galleryView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object target) {
        return view == target;
    }

    @Override
    public int getCount() {
        // The page count follows imagePaths, so position always indexes a valid path.
        return activity.imagePaths.size();
    }
}
