/*
 * Single no-argument callback, onLoadMore, used to ask an implementer for further data.
 */
package com.galdenix.bee.bpmc.ui.view;

public interface OnLoadMoreListener {
    void onLoadMore();
}
