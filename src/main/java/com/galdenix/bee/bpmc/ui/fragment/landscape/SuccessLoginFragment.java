package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.util.IntentChooser;

/**
 * Onboarding page telling the user the account is ready. Its button moves on to the product list
 * of the onboarding, where the first products are added.
 */
public class SuccessLoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_success_login, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.activity_onboarding_success_btnSubmit)
    public void submit() {
        startActivity(IntentChooser.getListAddProduk(getActivity()));
        getActivity().finish();
        IntentChooser.slideToLeft(getActivity());
    }
}
