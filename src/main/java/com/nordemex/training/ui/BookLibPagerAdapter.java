package com.nordemex.training.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.vo.SourceGroup;

/**
 * Lays the source groups out in pages of blockIdsShort.length slots each. Page p shows groups p*n up to
 * (p+1)*n - 1, where n is blockIdsShort.length.
 */
class BookLibPagerAdapter extends PagerAdapter {
    final SourceLobbySubscriber owner;

    BookLibPagerAdapter(SourceLobbySubscriber sourceLobbySubscriber) {
        owner = sourceLobbySubscriber;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and added to the container explicitly below.
        View view = owner.fragment.getLayoutInflater().inflate(R.layout.item_book_lib, null);

        // For example, with 6 slots and 11 groups, page 1 covers groups 6..10 in slots 0..4. Slot
        // 5 keeps its layout visibility.
        int start = position * owner.fragment.blockIdsShort.length;
        int end = (position + 1) * owner.fragment.blockIdsShort.length;
        // The size bound stops the last page from reading past the end of codeSources.
        for (int i = start; i < end && i < owner.fragment.codeSources.size(); i++) {
            SourceGroup group = owner.fragment.codeSources.get(i);
            View book = view.findViewById(owner.fragment.blockIdsShort[i % owner.fragment.blockIdsShort.length]);
            // Only filled slots are made visible.
            book.setVisibility(View.VISIBLE);

            TextView iconLabel = book.findViewById(R.id.icon_tv);
            TextView label = book.findViewById(R.id.label_tv);
            // sourceGroupDesc must be non-empty, because its first character becomes the icon
            // letter.
            iconLabel.setText(group.sourceGroupDesc.substring(0, 1));
            // Backgrounds cycle when there are more groups than blockBackgrounds.
            iconLabel.setBackgroundResource(owner.fragment.blockBackgrounds[i % owner.fragment.blockBackgrounds.length]);
            label.setText(group.sourceGroupDesc);
            // BookTouchListener reads this tag back as the selected group.
            book.setTag(group);

            book.setOnTouchListener(new BookTouchListener(this));
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts. For example, 11 groups in 6 slots gives 2
        // pages, and 0 groups gives 0 pages.
        return (int) Math.ceil((double) owner.fragment.codeSources.size() / owner.fragment.blockIdsShort.length);
    }
}
