/*
 * Combines two Glide modules into the single app module Glide loads. Options come only from
 * MyAppGlideModule. Components are registered by OkHttpGlideModule first and then by
 * MyAppGlideModule, and the manifest-parsing answer is MyAppGlideModule's. The request manager
 * factory makes every manager built through it a GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.nordemex.training.glide.GlideRequestManager;
import com.nordemex.training.glide.MyAppGlideModule;
import com.nordemex.training.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class Glide's annotation processor would generate. Glide finds it
 * by name and builds it with its no-arg constructor; it applies the app's modules and makes every
 * RequestManager a GlideRequestManager, which GlideUtils relies on.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once with this object and reused for options, components and the manifest flag.
   */
  private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

  private final OkHttpGlideModule okHttpGlideModule = new OkHttpGlideModule();

  GeneratedAppGlideModuleImpl() {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // OkHttpGlideModule runs before MyAppGlideModule, so the app module sees a registry that
    // already holds the OkHttp components; keep this order when adding modules.
    okHttpGlideModule.registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no manifest-declared module is skipped.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // A new factory on each call; every build passes Glide's four arguments unchanged into a
    // GlideRequestManager.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle,
          RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
