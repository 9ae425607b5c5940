// Stand-in for the welcome-screen library (com.stephentuso.welcome), which no registry here serves.
// What a welcome screen shows (its pages in order, the fonts from the app's assets) and how it may
// be left.
package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {

    final List<BasicPage> pages;
    final String titleTypefacePath;
    final String headerTypefacePath;
    final boolean canSkip;
    final boolean swipeToDismiss;
    final int exitAnimation;

    private WelcomeConfiguration(Builder builder) {
        pages = builder.pages;
        titleTypefacePath = builder.titleTypefacePath;
        headerTypefacePath = builder.headerTypefacePath;
        canSkip = builder.canSkip;
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
    }

    public static class Builder {

        private final List<BasicPage> pages = new ArrayList<>();
        private String titleTypefacePath;
        private String headerTypefacePath;
        private boolean canSkip = true;
        private boolean swipeToDismiss;
        private int exitAnimation;

        /** The pages take their resources from the activity, so context is not kept. */
        public Builder(Context context) {
        }

        /** The font of title texts, a path in the app's assets. */
        public Builder defaultTitleTypefacePath(String path) {
            titleTypefacePath = path;
            return this;
        }

        /** The font of the pages' headings, a path in the app's assets. */
        public Builder defaultHeaderTypefacePath(String path) {
            headerTypefacePath = path;
            return this;
        }

        public Builder page(BasicPage page) {
            pages.add(page);
            return this;
        }

        /** Whether a skip button lets the user leave before the last page. */
        public Builder canSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        /** Whether swiping on past the last page closes the screen. */
        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        /** The animation resource the screen leaves with. */
        public Builder exitAnimation(int animRes) {
            exitAnimation = animRes;
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
