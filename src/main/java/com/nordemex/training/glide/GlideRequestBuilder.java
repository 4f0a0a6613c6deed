/*
 * Extends Glide's request builder so that a chain of calls keeps returning this subtype. The
 * option setters keep requestOptions as a GlideRequestOptions, and the other overrides cast the
 * base result back. GlideRequestManager.as creates instances through the first constructor, and
 * getDownloadOnlyRequest copies one into a File builder through the second. Each setter replaces
 * the requestOptions field and returns this same builder, so later calls see earlier settings.
 */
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

public class GlideRequestBuilder<TranscodeType> extends
    RequestBuilder<TranscodeType> implements Cloneable {

  GlideRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Copies the settings of an existing builder under a new transcode class; getDownloadOnlyRequest
   * passes File.class here.
   */
  GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * When getMutableOptions() is not a GlideRequestOptions, requestOptions is first rebuilt as a new
   * GlideRequestOptions holding its settings, then the value is set. The methods below repeat this
   * pattern.
   */
  public GlideRequestBuilder<TranscodeType> placeholder(int resId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions)getMutableOptions()).placeholder(resId);
    } else {
      this.requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(resId);
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> error(int resId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions)getMutableOptions()).error(resId);
    } else {
      this.requestOptions = new GlideRequestOptions().apply(requestOptions).error(resId);
    }

    return this;
  }

  /**
   * One size is passed to the options' override(int), which uses it for both width and height; for
   * example, 200 requests 200 by 200.
   */
  public GlideRequestBuilder<TranscodeType> override(int size) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions)getMutableOptions()).override(size);
    } else {
      this.requestOptions = new GlideRequestOptions().apply(requestOptions).override(size);
    }

    return this;
  }

  /**
   * All transformations go to the options as one group. The else branch first copies the current
   * options, so none of their other settings are lost.
   */
  public GlideRequestBuilder<TranscodeType> transforms(
      Transformation<Bitmap>... transformations) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions)getMutableOptions()).transforms(transformations);
    } else {
      this.requestOptions = new GlideRequestOptions().apply(requestOptions).transforms(transformations);
    }

    return this;
  }

  /**
   * centerCrop and fitCenter below choose how the Bitmap is scaled into the target size, through
   * the options method of the same name.
   */
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions)getMutableOptions()).centerCrop();
    } else {
      this.requestOptions = new GlideRequestOptions().apply(requestOptions).centerCrop();
    }

    return this;
  }

  public GlideRequestBuilder<TranscodeType> fitCenter() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      this.requestOptions = ((GlideRequestOptions)getMutableOptions()).fitCenter();
    } else {
      this.requestOptions = new GlideRequestOptions().apply(requestOptions).fitCenter();
    }

    return this;
  }

  /**
   * Used by downloadOnly(..). The new builder loads into a File instead of TranscodeType and applies
   * DOWNLOAD_ONLY_OPTIONS.
   */
  @Override
  protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
    return new GlideRequestBuilder<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The casts in transition, apply and the two load methods narrow the base return type, so
   * callers can keep using this class's setters further along the chain.
   */
  public GlideRequestBuilder<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionTypeOption) {
    return (GlideRequestBuilder<TranscodeType>)super.transition(transitionTypeOption);
  }

  public GlideRequestBuilder<TranscodeType> apply(
      RequestOptions requestOptions) {
    return (GlideRequestBuilder<TranscodeType>)super.apply(requestOptions);
  }

  public GlideRequestBuilder<TranscodeType> load( Object model) {
    return (GlideRequestBuilder<TranscodeType>)super.load(model);
  }

  public GlideRequestBuilder<TranscodeType> load(String string) {
    return (GlideRequestBuilder<TranscodeType>)super.load(string);
  }

  /**
   * Copies this builder through the base clone and narrows the result; clone below delegates here,
   * so both names return the same kind of copy.
   */
  public GlideRequestBuilder<TranscodeType> cloneRequest() {
    return (GlideRequestBuilder<TranscodeType>)super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return cloneRequest();
  }
}
