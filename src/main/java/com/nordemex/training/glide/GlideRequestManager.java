/*
 * Request manager subtype whose builders are GlideRequestBuilder instances and whose default
 * options are stored as GlideRequestOptions, so calls chained from it keep the custom types.
 */
package com.nordemex.training.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Options of any other RequestOptions type are copied into a new GlideRequestOptions, so the base
   * setter always receives the subtype.
   */
  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }

  public GlideRequestBuilder<Drawable> load(
      String string) {
    return (GlideRequestBuilder<Drawable>)super.load(string);
  }

  /**
   * Builds the custom builder directly. Glide's asBitmap, asDrawable and load reach this method,
   * which is why the casts in those methods succeed.
   */
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
  }

  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>)super.asBitmap();
  }

  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>)super.asDrawable();
  }
}
