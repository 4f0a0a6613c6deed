package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded R with an optional transition, plus drawable updates.
 */
public interface h<R> extends com.bumptech.glide.manager.k {
    com.bumptech.glide.request.c a();

    void a(g callback);

    void a(com.bumptech.glide.request.c request);

    void a(R resource, com.bumptech.glide.request.b.f<? super R> transition);

    void a(Drawable drawable);

    void b(g callback);

    void b(Drawable drawable);

    void c(Drawable drawable);
}
