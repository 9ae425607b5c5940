package com.galdenix.bee.bpmc.ui.custom;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's activities. The screens call nothing on it beyond what
 * AppCompatActivity already offers.
 */
public class BAppCompatActivity extends AppCompatActivity {
}
