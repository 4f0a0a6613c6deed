/*
 * Orders picked pictures by their sort number, lowest first, which matches the order in which they
 * were selected.
 */
package com.nordemex.training.ui;

import com.nordemex.training.vo.PicItem;

import java.util.Comparator;

class PicItemSortComparator implements Comparator<PicItem> {
    final PickPicActivity activity;

    PicItemSortComparator(PickPicActivity pickPicActivity) {
        this.activity = pickPicActivity;
    }

    /**
     * Boxes both numbers and uses Integer.compareTo, so 2 sorts before 5.
     */
    public int compareItems(PicItem source, PicItem target) {
        return new Integer(source.sort).compareTo(new Integer(target.sort));
    }

    @Override
    public int compare(PicItem lhs, PicItem rhs) {
        return compareItems(lhs, rhs);
    }
}
