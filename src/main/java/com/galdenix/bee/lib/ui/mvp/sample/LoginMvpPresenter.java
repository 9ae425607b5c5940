/*
 * Sample login presenter. sendLogin shows the view's loading indicator and then hides it at once,
 * and itgrpPressed passes the call straight on to the view.
 */
package com.galdenix.bee.lib.ui.mvp.sample;

import com.galdenix.bee.lib.ui.mvp.abstraction.MvpPresenterAbstract;

public class LoginMvpPresenter extends MvpPresenterAbstract<LoginMvpView>{

    public LoginMvpPresenter(LoginMvpView mvpView) {
        super(mvpView);
    }

    public void sendLogin(String username, String password){
        mvpView.showLoading();
        mvpView.hideLoading();
    }

    public void itgrpPressed(){
        mvpView.itgrpPressed();
    }
}
