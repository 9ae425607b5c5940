package com.galdenix.bee.lib.ui.mvp.impl;

/**
Marker interface for presenters driving an MvpView.
 */

public interface MvpPresenter {
}
