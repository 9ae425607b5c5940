// Stand-in for the SectionedRecyclerViewAdapter library (io.github.luizgrp), which no registry
// here serves. It maps sections, their headers and their items to adapter positions for real,
// since the cash and sales lists show through it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** The layouts of a section: its header (optional) and its items. */
public final class SectionParameters {

    final Integer headerResourceId;
    final int itemResourceId;

    private SectionParameters(Builder builder) {
        this.headerResourceId = builder.headerResourceId;
        this.itemResourceId = builder.itemResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Integer headerResourceId;
        private int itemResourceId;

        private Builder() {
        }

        public Builder headerResourceId(int resourceId) {
            this.headerResourceId = resourceId;
            return this;
        }

        public Builder itemResourceId(int resourceId) {
            this.itemResourceId = resourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
