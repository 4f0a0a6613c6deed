package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class i<T extends View, Z> extends a_2<Z> {
    private static boolean b;
    private static Integer c;
    protected final T a;
    private final j d;
    private View.OnAttachStateChangeListener e;
    private boolean f;
    private boolean g;

    public i(T view) {
        this.a = (T) com.bumptech.glide.f.j.a(view);
        this.d = new j(view);
    }

    /**
     * With no tag id in c, the request goes into the view's plain tag and b records that. Any
     * other setTag on the view then collides with it.
     */
    private void a(Object tag) {
        if (c == null) {
            b = true;
            this.a.setTag(tag);
            return;
        }
        this.a.setTag(c.intValue(), tag);
    }

    /**
     * Flag g keeps the attach-state listener from being added twice.
     */
    private void f() {
        if (this.e != null && !this.g) {
            this.a.addOnAttachStateChangeListener(this.e);
            this.g = true;
        }
    }

    /**
     * Only removes the listener if it was added, and clears g to match.
     */
    private void g() {
        if (this.e != null && this.g) {
            this.a.removeOnAttachStateChangeListener(this.e);
            this.g = false;
        }
    }

    private Object h() {
        return c == null ? this.a.getTag() : this.a.getTag(c.intValue());
    }

    @Override
    public com.bumptech.glide.request.c a() {
        Object tag = h();
        if (tag != null) {
            if (tag instanceof com.bumptech.glide.request.c) {
                return (com.bumptech.glide.request.c) tag;
            }
            // Any non-request tag means something else used this view's tag, so it fails loudly
            // instead of returning a wrong request.
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
        }
        return null;
    }

    @Override
    public void a(g callback) {
        this.d.a(callback);
    }

    @Override
    public void a(com.bumptech.glide.request.c request) {
        a((Object) request);
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
        this.d.b();
        // Detaches the attach-state listener unless f is set.
        if (!this.f) {
            g();
        }
    }

    @Override
    public void b(Drawable drawable) {
        super.b(drawable);
        f();
    }

    @Override
    public void b(g callback) {
        this.d.b(callback);
    }

    @Override
    public String toString() {
        return "Target for: " + this.a;
    }
}
