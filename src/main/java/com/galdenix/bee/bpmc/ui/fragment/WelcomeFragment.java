/*
 * Displays a static welcome layout; the fragment only inflates its view and holds no state or
 * behaviour of its own.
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

public class WelcomeFragment extends Fragment {

    public WelcomeFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false stops the inflater from attaching the view, because the fragment manager
        // adds it to the container itself.
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }
}
