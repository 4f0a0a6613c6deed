/*
 * Receives a decoded bitmap from Glide, shows it in the page's ImageView, and makes that view
 * zoomable. A tap on the view goes through PhotoTapListener to toggle the viewer's header.
 */
package com.nordemex.training.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapImageTarget extends SimpleTarget<Bitmap> {
    final GalleryPagerAdapter adapter;
    final ImageView imageView;

    BitmapImageTarget(GalleryPagerAdapter galleryPagerAdapter, ImageView imageView) {
        this.adapter = galleryPagerAdapter;
        this.imageView = imageView;
    }

    /**
     * A new attacher is made for each bitmap that arrives. update() runs after the bitmap is set
     * so the attacher uses the new drawable's size.
     */
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);

        uk.co.senab.photoview.PhotoViewAttacher attacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
        attacher.setOnViewTapListener(new PhotoTapListener(this));
        attacher.update();
    }
}
