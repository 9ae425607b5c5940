/*
 * Adds three login-screen callbacks, for a presenter to call, to the loading contract.
 */
package com.galdenix.bee.lib.ui.mvp.sample;

import com.galdenix.bee.lib.ui.mvp.impl.MvpView;

public interface LoginMvpView extends MvpView{
    void itgrpPressed();
    void loginError(Throwable e);
    void showLoveLoveKiss();
}
