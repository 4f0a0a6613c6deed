package com.nordemex.training.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * RequestBuilder subtype whose methods return GlideRequestBuilder, so the option helpers below can
 * be chained.
 */
public class GlideRequestBuilder<TranscodeType> extends
    RequestBuilder<TranscodeType> implements Cloneable {

  GlideRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * When a() is not a GlideRequestOptions, b is first rebuilt as a new GlideRequestOptions holding
   * b's settings, then the value is set. The methods below repeat this pattern.
   */
  public GlideRequestBuilder<TranscodeType> withPlaceholder(int resId) {
    if (a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions)a()).placeholder(resId);
    } else {
      this.b = new GlideRequestOptions().applyOptions(b).placeholder(resId);
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> withError(int resId) {
    if (a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions)a()).error(resId);
    } else {
      this.b = new GlideRequestOptions().applyOptions(b).error(resId);
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> withFallback(int resId) {
    if (a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions)a()).fallback(resId);
    } else {
      this.b = new GlideRequestOptions().applyOptions(b).fallback(resId);
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> withTransforms(
      Transformation<Bitmap>... transformations) {
    if (a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions)a()).transforms(transformations);
    } else {
      this.b = new GlideRequestOptions().applyOptions(b).transforms(transformations);
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> centerCrop() {
    if (a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions)a()).cloneNoAnimation();
    } else {
      this.b = new GlideRequestOptions().applyOptions(b).cloneNoAnimation();
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> fitCenter() {
    if (a() instanceof GlideRequestOptions) {
      this.b = ((GlideRequestOptions)a()).cloneFitCenter();
    } else {
      this.b = new GlideRequestOptions().applyOptions(b).cloneFitCenter();
    }

    return this;
  }

  @Override
  protected RequestBuilder c() {
    return downloadOnly();
  }

  /**
   * Reached through c(). The new builder loads into a File instead of TranscodeType and applies a.
   */
  protected GlideRequestBuilder<File> downloadOnly() {
    return new GlideRequestBuilder<File>(File.class, this).apply(a);
  }

  public GlideRequestBuilder<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionTypeOption) {
    return (GlideRequestBuilder<TranscodeType>)super.a(transitionTypeOption);
  }

  public GlideRequestBuilder<TranscodeType> apply(
      RequestOptions requestOptions) {
    return (GlideRequestBuilder<TranscodeType>)super.a(requestOptions);
  }

  public GlideRequestBuilder<TranscodeType> load( Object model) {
    return (GlideRequestBuilder<TranscodeType>)super.a(model);
  }

  public GlideRequestBuilder<TranscodeType> loadString(String string) {
    return (GlideRequestBuilder<TranscodeType>)super.a(string);
  }

  public GlideRequestBuilder<TranscodeType> cloneRequest() {
    return (GlideRequestBuilder<TranscodeType>)super.b();
  }

  /**
   * Routed through cloneRequest, so the copy keeps this subtype.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return cloneRequest();
  }

  /**
   * These overrides forward base calls to the named methods, so callers of the base API still get
   * a GlideRequestBuilder.
   */
  @Override
  public RequestBuilder a(TransitionOptions transitionTypeOption) {
    return transition(transitionTypeOption);
  }

  @Override
  public RequestBuilder a(RequestOptions requestOptions) {
    return apply(requestOptions);
  }

  @Override
  public RequestBuilder a(Object model) {
    return load(model);
  }

  @Override
  public RequestBuilder a(String string) {
    return loadString(string);
  }

  @Override
  public RequestBuilder b() {
    return cloneRequest();
  }
}
