package com.galdenix.bee.lib.ui.mvp.impl;

/**
A view driven by a presenter.
*/

public interface MvpView {
    /**
     * Presenters call showLoading before work and hideLoading once it ends.
     */
    void hideLoading();
    void showLoading();
}
