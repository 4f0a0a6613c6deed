/*
 * Hooks through which an ItemBoxAdapter section reports taps and asks what its header and footer
 * should offer.
 */
package com.nordemex.training.adapter;

public interface BoxCallback<T> {
    void onAddClick();
    void onItemClick(T item);
    void onMoreClick(int current);
    boolean hasFooter();
    boolean hasMore(int len);
    boolean canAdd();
    boolean isEmpty();
}
