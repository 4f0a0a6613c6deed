/*
 * Stand-in for SectionParameters of the SectionedRecyclerViewAdapter library
 * (io.github.luizgrp.sectionedrecyclerviewadapter, 1.1.x), which no package registry serves.
 * Own code, written from the app's callers: only the layout ids they set.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * The layouts of one section: the item row, and optionally a header and a footer row.
 */
public class SectionParameters {

    public final Integer headerResourceId;
    public final Integer footerResourceId;
    public final int itemResourceId;

    private SectionParameters(Builder builder) {
        this.headerResourceId = builder.headerResourceId;
        this.footerResourceId = builder.footerResourceId;
        this.itemResourceId = builder.itemResourceId;
    }

    public static class Builder {
        private final int itemResourceId;
        private Integer headerResourceId;
        private Integer footerResourceId;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder footerResourceId(int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
