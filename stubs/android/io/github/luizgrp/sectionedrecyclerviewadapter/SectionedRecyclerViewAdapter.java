/*
 * Stand-in for SectionedRecyclerViewAdapter of the SectionedRecyclerViewAdapter library
 * (io.github.luizgrp.sectionedrecyclerviewadapter, 1.1.x), which no package registry serves.
 * Own code, written from the app's callers: sections are shown one after another in the order
 * they were added.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    /**
     * Three view types per section; the library reserves six per section, adding loading, failed
     * and empty states, which this stub never produces.
     */
    private static final int VIEW_TYPES_PER_SECTION = 3;

    private final List<Section> sections = new ArrayList<>();

    /**
     * Appends the section; the returned tag is its index.
     */
    public String addSection(Section section) {
        sections.add(section);
        // The tag is the section's index, where the library returns a random UUID string.
        return String.valueOf(sections.size() - 1);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Every section is counted; the library counts only sections that are set visible.
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    /**
     * Each section has its own header, footer and item view types.
     */
    @Override
    public int getItemViewType(int position) {
        int sectionIndex = sectionIndexOf(position);
        Section section = sections.get(sectionIndex);
        return sectionIndex * VIEW_TYPES_PER_SECTION + rowType(section, position - startOf(sectionIndex));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / VIEW_TYPES_PER_SECTION);
        switch (viewType % VIEW_TYPES_PER_SECTION) {
            case VIEW_TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(parent, section.parameters.headerResourceId));
            case VIEW_TYPE_FOOTER:
                return section.getFooterViewHolder(inflate(parent, section.parameters.footerResourceId));
            default:
                return section.getItemViewHolder(inflate(parent, section.parameters.itemResourceId));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int sectionIndex = sectionIndexOf(position);
        Section section = sections.get(sectionIndex);
        int row = position - startOf(sectionIndex);
        switch (rowType(section, row)) {
            case VIEW_TYPE_HEADER:
                section.onBindHeaderViewHolder(holder);
                break;
            case VIEW_TYPE_FOOTER:
                section.onBindFooterViewHolder(holder);
                break;
            default:
                section.onBindItemViewHolder(holder, section.hasHeader() ? row - 1 : row);
                break;
        }
    }

    private static View inflate(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    private static int rowType(Section section, int row) {
        if (section.hasHeader() && row == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (section.hasFooter() && row == section.getSectionItemsTotal() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    private int sectionIndexOf(int position) {
        int end = 0;
        for (int i = 0; i < sections.size(); i++) {
            end += sections.get(i).getSectionItemsTotal();
            if (position < end) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private int startOf(int sectionIndex) {
        int start = 0;
        for (int i = 0; i < sectionIndex; i++) {
            start += sections.get(i).getSectionItemsTotal();
        }
        return start;
    }
}
