/*
 * Base presenter that keeps the view passed to its constructor in a field that subclasses use
 * directly.
 */
package com.galdenix.bee.lib.ui.mvp.abstraction;

import com.galdenix.bee.lib.ui.mvp.impl.MvpPresenter;
import com.galdenix.bee.lib.ui.mvp.impl.MvpView;

public abstract class MvpPresenterAbstract<T extends MvpView> implements MvpPresenter{

    protected T mvpView;
    public MvpPresenterAbstract(T mvpView) {
        this.mvpView = mvpView;
    }
}
