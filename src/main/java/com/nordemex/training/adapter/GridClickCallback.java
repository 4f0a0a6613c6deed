/*
 * Implemented by the caller to hear add taps, and item taps by position.
 */
package com.nordemex.training.adapter;

public interface GridClickCallback {
    void onAddClick();
    void onItemClick(int position);
}
