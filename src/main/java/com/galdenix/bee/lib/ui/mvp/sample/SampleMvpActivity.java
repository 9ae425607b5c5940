/*
 * Activity that acts as its own LoginMvpView. On creation it builds a LoginMvpPresenter around
 * itself and calls sendLogin with empty credentials, so the presenter's showLoading and
 * hideLoading calls land on the empty overrides below.
 */
package com.galdenix.bee.lib.ui.mvp.sample;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SampleMvpActivity extends AppCompatActivity implements LoginMvpView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this works because the activity implements LoginMvpView.
        LoginMvpPresenter loginMvpPresenter = new LoginMvpPresenter(this);
        loginMvpPresenter.sendLogin("",
                                    "");
    }

    @Override
    public void itgrpPressed() {

    }

    @Override
    public void loginError(Throwable e) {

    }

    @Override
    public void showLoveLoveKiss() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
