/*
 * Redeclares Glide's option setters with this subtype as the return type. Each one calls the base
 * method and casts the result, so a chain such as placeholder, then centerCrop, then override
 * stays typed as GlideRequestOptions. GlideRequestBuilder and GlideRequestManager convert other
 * options into this type before calling these setters.
 */
package com.nordemex.training.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements
    Cloneable {

  /**
   * Copies the options through the base clone; clone below delegates here, so both names return
   * the subtype.
   */
  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions)super.clone();
  }

  public final GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions)super.optionalCenterCrop();
  }

  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions)super.centerCrop();
  }

  public final GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions)super.optionalFitCenter();
  }

  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions)super.fitCenter();
  }

  public final GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions)super.optionalCenterInside();
  }

  /**
   * lock and autoClone narrow the base methods that govern later changes to these options.
   */
  public final GlideRequestOptions lock() {
    return (GlideRequestOptions)super.lock();
  }

  public final GlideRequestOptions autoClone() {
    return (GlideRequestOptions)super.autoClone();
  }

  public final GlideRequestOptions sizeMultiplier(float value) {
    return (GlideRequestOptions)super.sizeMultiplier(value);
  }

  /**
   * Takes width and height separately, while override(int size) at the end uses one value for
   * both.
   */
  public final GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions)super.override(width, height);
  }

  public final GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions)super.priority(priority);
  }

  /**
   * The value must match the option's type parameter T, which is checked at compile time.
   */
  public final <T> GlideRequestOptions set(Option<T> option, T value) {
    return (GlideRequestOptions)super.set(option, value);
  }

  public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions)super.transform(transformation);
  }

  public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions)super.downsample(strategy);
  }

  /**
   * Merges the given options into this one. GlideRequestBuilder and GlideRequestManager call it on
   * a fresh instance to copy options of another type into this one.
   */
  public final GlideRequestOptions apply(RequestOptions options) {
    return (GlideRequestOptions)super.apply(options);
  }

  @SafeVarargs
  public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions)super.transforms(transformations);
  }

  public final GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions)super.signature(key);
  }

  public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions)super.diskCacheStrategy(strategy);
  }

  public final GlideRequestOptions decode(Class<?> decodeType) {
    return (GlideRequestOptions)super.decode(decodeType);
  }

  public final GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions)super.useAnimationPool(flag);
  }

  @Override
  public GlideRequestOptions clone() {
    return cloneOptions();
  }

  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions)super.placeholder(resourceId);
  }

  public final GlideRequestOptions skipMemoryCache(boolean flag) {
    return (GlideRequestOptions)super.skipMemoryCache(flag);
  }

  public final GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions)super.error(resourceId);
  }

  public final GlideRequestOptions override(int size) {
    return (GlideRequestOptions)super.override(size);
  }
}
