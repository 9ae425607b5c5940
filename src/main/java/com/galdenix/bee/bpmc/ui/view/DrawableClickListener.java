/*
 * Click callback that is told which side's drawable was hit: top, bottom, left or right.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface DrawableClickListener {

    enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT }

    void onClick(DrawablePosition target);

}
