package com.bumptech.glide.request.a;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

final class j {
    static Integer a;
    boolean b;
    private final View c;
    private final List<g> d = new ArrayList();
    private k e;

    j(View view) {
        this.c = view;
    }

    /**
     * Order: layout param size, then 0 while a layout is pending and b is set, then measured size,
     * then screen size for settled WRAP_CONTENT (-2). Padding is subtracted at each step, e.g.
     * param 300, padding 20 → 280. 0 means unknown.
     */
    private int a(int viewSize, int paramSize, int padding) {
        int adjustedParamSize = paramSize - padding;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        if (this.b && this.c.isLayoutRequested()) {
            return 0;
        }
        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        if (!this.c.isLayoutRequested() && paramSize == -2) {
            if (Log.isLoggable("ViewTarget", 4)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use .override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            return a(this.c.getContext());
        }
        return 0;
    }

    /**
     * Computed once and cached statically as the larger screen side, e.g. 1080x1920 → 1920.
     */
    private static int a(Context context) {
        if (a == null) {
            Display defaultDisplay = com.bumptech.glide.f.j.a((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            a = Integer.valueOf(Math.max(point.x, point.y));
        }
        return a.intValue();
    }

    private void a(int width, int height) {
        // Iterates a copy so a callback can remove itself without a
        // ConcurrentModificationException.
        for (g callback : new ArrayList<>(this.d)) {
            callback.a(width, height);
        }
    }

    /**
     * Positive sizes and Integer.MIN_VALUE count as known; 0 and other negatives mean not yet
     * known.
     */
    private boolean a(int size) {
        return size > 0 || size == Integer.MIN_VALUE;
    }

    private boolean b(int width, int height) {
        return a(width) && a(height);
    }

    private int c() {
        int paddingTop = this.c.getPaddingTop() + this.c.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = this.c.getLayoutParams();
        // Without layout params the param size is 0, so the measured height decides.
        return a(this.c.getHeight(), layoutParams != null ? layoutParams.height : 0, paddingTop);
    }

    private int d() {
        int paddingLeft = this.c.getPaddingLeft() + this.c.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = this.c.getLayoutParams();
        return a(this.c.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft);
    }

    /**
     * Runs only while callbacks wait. Once both sizes are known, every callback is notified, then
     * the listener and list are cleared, so each fires at most once.
     */
    void a() {
        if (!this.d.isEmpty()) {
            int width = d();
            int height = c();
            if (b(width, height)) {
                a(width, height);
                b();
            }
        }
    }

    /**
     * Answers at once if the size is known. Otherwise it queues the callback without duplicates,
     * and all share one pre-draw listener.
     */
    void a(g callback) {
        int width = d();
        int height = c();
        if (b(width, height)) {
            callback.a(width, height);
            return;
        }
        if (!this.d.contains(callback)) {
            this.d.add(callback);
        }
        if (this.e == null) {
            ViewTreeObserver viewTreeObserver = this.c.getViewTreeObserver();
            this.e = new k(this);
            viewTreeObserver.addOnPreDrawListener(this.e);
        }
    }

    void b() {
        ViewTreeObserver viewTreeObserver = this.c.getViewTreeObserver();
        // Calling remove on a dead ViewTreeObserver throws IllegalStateException.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this.e);
        }
        this.e = null;
        this.d.clear();
    }

    void b(g callback) {
        this.d.remove(callback);
    }
}
