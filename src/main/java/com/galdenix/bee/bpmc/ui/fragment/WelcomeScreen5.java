/*
 * Shows the last static page of the welcome sequence by inflating its layout, with no state or
 * behaviour.
 */
package com.galdenix.bee.bpmc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galdenix.bee.bpmc.R;

public class WelcomeScreen5 extends Fragment {

    public WelcomeScreen5() {
        // Required empty public constructor
    }

    /**
     * Unlike the other welcome pages, the parameters carry no nullability annotations, though
     * container and state may still be null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_welcome_screen5, container, false);
    }
}
