package com.nordemex.training.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager subtype that hands out GlideRequestBuilder instances.
 */
public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Options of any other RequestOptions type are copied into a new GlideRequestOptions, so super.a
   * always receives the subtype.
   */
  @Override
  protected void a(RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.a(requestOptions);
    } else {
      super.a(new GlideRequestOptions().applyOptions(requestOptions));
    }
  }

  @Override
  public RequestBuilder f() {
    return asBitmap();
  }

  @Override
  public RequestBuilder g() {
    return asDrawable();
  }

  @Override
  public RequestBuilder a(String string) {
    return load(string);
  }

  public GlideRequestBuilder<Drawable> load(
      String string) {
    return (GlideRequestBuilder<Drawable>)super.a(string);
  }

  /**
   * Builds the subtype directly instead of casting a base result.
   */
  public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<ResourceType>(a, this, resourceClass, b);
  }

  @Override
  public RequestBuilder a(Class resourceClass) {
    return asType(resourceClass);
  }

  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>)super.f();
  }

  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>)super.g();
  }
}
