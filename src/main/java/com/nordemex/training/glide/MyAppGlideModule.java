/*
 * Application-level Glide module; applyOptions hands the builder to the base implementation
 * without changing any setting.
 */
package com.nordemex.training.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    super.applyOptions(context, builder);
  }
}
