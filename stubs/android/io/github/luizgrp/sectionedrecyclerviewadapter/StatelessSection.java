/*
 * Stand-in for StatelessSection of the SectionedRecyclerViewAdapter library
 * (io.github.luizgrp.sectionedrecyclerviewadapter, 1.1.x), which no package registry serves.
 * Own code, written from the app's callers.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * A section that always shows its content rows (no loading, failed or empty state).
 */
public abstract class StatelessSection extends Section {

    /**
     * Unlike the library, no check rejects parameters that set a loading, failed or empty layout.
     */
    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
