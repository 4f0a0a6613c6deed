/*
 * Shows a swipeable pager of images whose paths arrive in the launching intent, opening at the
 * chosen index and titling the screen "position / total". The first launch and every later intent
 * go through onNewIntent, which fills imagePaths and selectedIndex and then builds the page
 * listener and pager adapter from this activity. The header slides out of view and back in through
 * toggleHeader, and the animating flag blocks a second slide from starting while one is still
 * running.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.nordemex.training.R;

import java.util.ArrayList;

public class PicViewerActivity extends BaseActivity {
    private ViewPager viewPager;
    private View header;

    /**
     * Zero-based index of the shown image. It is read from the intent and then used by
     * updateTitle.
     */
    int selectedIndex;

    ArrayList<String> imagePaths;

    /**
     * Holds the state the header will be in once the current slide ends, because toggleHeader
     * flips it as soon as the animation starts.
     */
    private boolean headerHidden;
    boolean animating;

    // Slides the header out of view or back in, unless an animation is running
    final void toggleHeader() {
        if (!animating) {
            float fromY;
            float toY;
            if (headerHidden) {
                // The slide distance is the header's layout-param height, so the header needs a
                // fixed pixel height. With a height of 120 the header moves from -120 back to 0.
                fromY = -header.getLayoutParams().height;
                toY = 0;
            } else {
                fromY = 0;
                toY = -header.getLayoutParams().height;
            }
            TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
            animation.setDuration(300);
            // A TranslateAnimation moves only the drawing, so fill-after keeps the header at its
            // end position instead of letting it snap back.
            animation.setFillAfter(true);
            animation.setAnimationListener(new PicViewerAnimationListener(this));
            header.startAnimation(animation);
            headerHidden = !headerHidden;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        viewPager = (ViewPager) findViewById(R.id.source_viewer_vp);
        header = findViewById(R.id.source_viewer_header);

        // The title is cleared before the setup, which sets "i / n" when there are images.
        setTitle("");
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        imagePaths = intent.getStringArrayListExtra("EXTRA_NAME_IMG_LIST");
        // With no index extra the viewer opens on the first image.
        selectedIndex = intent.getIntExtra("EXTRA_NAME_SELECTED_IDX", 0);

        // With no list extra the pager gets no adapter and the title stays empty as set in
        // onCreate.
        if (imagePaths != null) {
            viewPager.addOnPageChangeListener(new PicPageChangeListener(this));
            viewPager.setAdapter(new GalleryPagerAdapter(this));
            viewPager.setCurrentItem(selectedIndex);
            updateTitle();
        }
    }

    public void updateTitle() {
        // Adds one because the index is zero-based. Index 2 with 5 paths gives "3 / 5".
        setTitle(TextUtils.concat(String.valueOf(selectedIndex + 1),
                " / ", String.valueOf(imagePaths.size())));
    }
}
