package com.bumptech.glide.request.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Tracks the resource only while it is an Animatable, so the animation can be started and stopped
 * with this target.
 */
public abstract class d<Z> extends i<ImageView, Z> implements com.bumptech.glide.request.b.g {
    private Animatable b;

    public d(ImageView imageView) {
        super(imageView);
    }

    private void b(Z resource) {
        a(resource);
        c(resource);
    }

    /**
     * An Animatable resource is kept and started; any other resource, including null, clears the
     * reference so c() and d() do nothing.
     */
    private void c(Z resource) {
        if (resource instanceof Animatable) {
            this.b = (Animatable) resource;
            this.b.start();
            return;
        }
        this.b = null;
    }

    protected abstract void a(Z resource);

    @Override
    public void a(Z resource, com.bumptech.glide.request.b.f<? super Z> transition) {
        // With no transition, or one that declines, the resource is set directly. Otherwise the
        // transition updates the view and only the animation reference is refreshed here.
        if (transition == null || !transition.a(resource, this)) {
            b(resource);
        } else {
            c(resource);
        }
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
        // Stops the running animation before the resource is dropped.
        if (this.b != null) {
            this.b.stop();
        }
        b((Z) null);
        e(drawable);
    }

    @Override
    public Drawable b() {
        return ((ImageView) this.a).getDrawable();
    }

    @Override
    public void b(Drawable drawable) {
        super.b(drawable);
        b((Z) null);
        e(drawable);
    }

    @Override
    public void c() {
        if (this.b != null) {
            this.b.start();
        }
    }

    @Override
    public void c(Drawable drawable) {
        super.c(drawable);
        b((Z) null);
        e(drawable);
    }

    @Override
    public void d() {
        if (this.b != null) {
            this.b.stop();
        }
    }

    @Override
    public void e(Drawable drawable) {
        ((ImageView) this.a).setImageDrawable(drawable);
    }
}
