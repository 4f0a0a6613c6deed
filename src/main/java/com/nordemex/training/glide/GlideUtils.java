/*
 * Static entry points that return Glide's request manager for a context or an activity, cast to
 * GlideRequestManager so chains use the custom builders.
 */
package com.nordemex.training.glide;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideUtils {

  public static GlideRequestManager with(Context context) {
    return (GlideRequestManager)Glide.with(context);
  }

  public static GlideRequestManager with(FragmentActivity activity) {
    return (GlideRequestManager)Glide.with(activity);
  }
}
