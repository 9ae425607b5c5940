/*
 * Shows one static page of the welcome sequence by inflating its layout; it keeps no state, so
 * moving between pages is left to whatever hosts it.
 */
package com.galdenix.bee.bpmc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galdenix.bee.bpmc.R;

public class WelcomeScreen1 extends Fragment {

    public WelcomeScreen1() {
        // Required empty public constructor
    }

    /**
     * The container is used only for layout parameters here; the fragment manager attaches the
     * returned view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_welcome_screen1, container, false);
    }
}
