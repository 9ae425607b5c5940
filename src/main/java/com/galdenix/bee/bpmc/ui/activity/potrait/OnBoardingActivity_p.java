package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.SuccessLoginFragment_p;

/**
 * Portrait onboarding step shown once the new account's password is set and login has started.
 * The content frame holds SuccessLoginFragment_p, whose button leads on to adding products.
 */
public class OnBoardingActivity_p extends BAppCompatActivity {
    @BindView(R.id.activity_onboarding_flContent)
    FrameLayout mFlContent;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_p);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_onboarding_flContent, new SuccessLoginFragment_p())
                .commit();
    }

    /**
     * Records "onboarding" as the current step, so SplashScreen reopens this screen on the next
     * launch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getResources().getString(R.string.activity_status), "onboarding").apply();
    }
}
