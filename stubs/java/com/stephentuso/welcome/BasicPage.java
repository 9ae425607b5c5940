// Stand-in for the welcome-screen library (com.stephentuso.welcome), which no registry here serves.
// A page with a picture, a heading, a text and a background colour.
package com.stephentuso.welcome;

public class BasicPage {

    final int drawableResId;
    final String title;
    final String description;
    int backgroundColorResId;

    public BasicPage(int drawableResId, String title, String description) {
        this.drawableResId = drawableResId;
        this.title = title;
        this.description = description;
    }

    /** The page's background colour, a colour resource. */
    public BasicPage background(int colorResId) {
        this.backgroundColorResId = colorResId;
        return this;
    }
}
