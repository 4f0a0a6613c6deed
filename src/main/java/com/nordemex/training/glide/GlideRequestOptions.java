package com.nordemex.training.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subtype whose methods return GlideRequestOptions, so chained calls keep the
 * subtype. Each named method calls the base implementation and casts the result.
 */
public final class GlideRequestOptions extends RequestOptions implements
    Cloneable {

  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions)super.a();
  }

  public final GlideRequestOptions cloneNoTransform() {
    return (GlideRequestOptions)super.d();
  }

  public final GlideRequestOptions cloneNoAnimation() {
    return (GlideRequestOptions)super.e();
  }

  public final GlideRequestOptions cloneCenterCrop() {
    return (GlideRequestOptions)super.f();
  }

  public final GlideRequestOptions cloneFitCenter() {
    return (GlideRequestOptions)super.g();
  }

  public final GlideRequestOptions cloneNoCache() {
    return (GlideRequestOptions)super.h();
  }

  public final GlideRequestOptions cloneOnlyRetrieve() {
    return (GlideRequestOptions)super.i();
  }

  public final GlideRequestOptions cloneSkipMemory() {
    return (GlideRequestOptions)super.j();
  }

  public final GlideRequestOptions sizeMultiplier(float value) {
    return (GlideRequestOptions)super.a(value);
  }

  public final GlideRequestOptions size(int width, int height) {
    return (GlideRequestOptions)super.a(width, height);
  }

  public final GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions)super.a(priority);
  }

  public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
    return (GlideRequestOptions)super.a(option, value);
  }

  public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions)super.a(transformation);
  }

  public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions)super.a(strategy);
  }

  public final GlideRequestOptions applyOptions(RequestOptions options) {
    return (GlideRequestOptions)super.a(options);
  }

  @SafeVarargs
  public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions)super.a(transformations);
  }

  public final GlideRequestOptions signature(com.bumptech.glide.load.c key) {
    return (GlideRequestOptions)super.b(key);
  }

  public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions)super.b(strategy);
  }

  public final GlideRequestOptions decodeType(Class<?> decodeType) {
    return (GlideRequestOptions)super.b(decodeType);
  }

  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions)super.a(skip);
  }

  /**
   * Routed through cloneOptions, so a clone is still a GlideRequestOptions.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return cloneOptions();
  }

  /**
   * The overrides from here on forward base calls to the named methods. Editing a named method
   * therefore changes both ways of calling it.
   */
  @Override
  public RequestOptions d() {
    return cloneNoTransform();
  }

  @Override
  public RequestOptions a() {
    return cloneOptions();
  }


  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions)super.a(resourceId);
  }

  @Override
  public RequestOptions e() {
    return cloneNoAnimation();
  }

  @Override
  public RequestOptions f() {
    return cloneCenterCrop();
  }

  @Override
  public RequestOptions g() {
    return cloneFitCenter();
  }

  @Override
  public RequestOptions h() {
    return cloneNoCache();
  }

  public final GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideRequestOptions)super.b(flag);
  }

  @Override
  public RequestOptions i() {
    return cloneOnlyRetrieve();
  }

  @Override
  public RequestOptions j() {
    return cloneSkipMemory();
  }


  public final GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions)super.b(resourceId);
  }

  public final GlideRequestOptions fallback(int resourceId) {
    return (GlideRequestOptions)super.c(resourceId);
  }

  @Override
  public RequestOptions a(float value) {
    return sizeMultiplier(value);
  }

  @Override
  public RequestOptions a(int resourceId) {
    return placeholder(resourceId);
  }

  @Override
  public RequestOptions a(int width, int height) {
    return size(width, height);
  }

  @Override
  public RequestOptions a(Priority priority) {
    return priority(priority);
  }

  /**
   * The raw parameter types match the base signatures. The forward no longer ties the value's type
   * to the option's.
   */
  @Override
  public RequestOptions a(Option option, Object value) {
    return setOption(option, value);
  }

  @Override
  public RequestOptions a(Transformation transformation) {
    return transform(transformation);
  }

  @Override
  public RequestOptions a(DownsampleStrategy strategy) {
    return downsample(strategy);
  }

  @Override
  public RequestOptions a(RequestOptions options) {
    return applyOptions(options);
  }

  @Override
  public RequestOptions a(boolean skip) {
    return skipMemoryCache(skip);
  }

  /**
   * The array is passed on as the varargs array of transforms.
   */
  @Override
  public RequestOptions a(Transformation[] transformations) {
    return transforms(transformations);
  }

  @Override
  public RequestOptions b(int resourceId) {
    return error(resourceId);
  }

  @Override
  public RequestOptions b(com.bumptech.glide.load.c key) {
    return signature(key);
  }

  @Override
  public RequestOptions b(DiskCacheStrategy strategy) {
    return diskCacheStrategy(strategy);
  }

  @Override
  public RequestOptions b(Class decodeType) {
    return decodeType(decodeType);
  }

  @Override
  public RequestOptions b(boolean flag) {
    return onlyRetrieveFromCache(flag);
  }

  @Override
  public RequestOptions c(int resourceId) {
    return fallback(resourceId);
  }
}
