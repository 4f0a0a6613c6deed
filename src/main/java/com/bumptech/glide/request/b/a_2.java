package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class a_2 implements h<Drawable> {
    private final int a;
    private final boolean b;
    private c c;

    protected a_2(int duration, boolean crossFade) {
        this.a = duration;
        this.b = crossFade;
    }

    /**
     * Created lazily and then reused for every non-memory-cache load.
     */
    private f<Drawable> a() {
        if (this.c == null) {
            this.c = new c(this.a, this.b);
        }
        return this.c;
    }

    @Override
    public f<Drawable> a(DataSource dataSource, boolean isFirstResource) {
        // Memory cache hits get d.b() instead of the lazily built c.
        return dataSource == DataSource.MEMORY_CACHE ? d.b() : a();
    }
}
