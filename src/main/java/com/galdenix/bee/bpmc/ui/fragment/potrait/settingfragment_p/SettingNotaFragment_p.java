/*
 * Settings screen for the invoice print options: logo on/off, custom logo choice, header text,
 * footer text and tax. initView reads each option from the default SharedPreferences and sets the
 * switches, labels and cards to match. initListener then attaches switch listeners that slide the
 * logo-choice, header-input and footer-input cards in and out. Tapping a row flips its switch and
 * writes the new flag back to preferences. The header and footer input rows open a multi-line
 * dialog whose text is saved and shown, and choosing a custom logo opens the system image picker,
 * whose result onActivityResult turns into a stored file path.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;

public class SettingNotaFragment_p extends Fragment {

    /**
     * Views injected by ButterKnife.bind in onCreateView; they stay null until then, so every
     * method that touches them depends on that binding having run first.
     */
    @BindView(R.id.tv_pilihLogo)
    TextView mTvPilihLogo;
    @BindView(R.id.tv_lblInputfooter)
    TextView mTvInputFooter;
    @BindView(R.id.tv_lblInputHeader)
    TextView mTvInputHeader;
    @BindView(R.id.logoVal)
    TextView mTvLogoVal;
    @BindView(R.id.logoResource)
    TextView mTvLogoResource;
    @BindView(R.id.tv_headerInput)
    TextView mTvHeaderInputVal;
    @BindView(R.id.headerVal)
    TextView mTvHeaderVal;
    @BindView(R.id.tv_footerVal)
    TextView mTvFooterInputVal;
    @BindView(R.id.footerVal)
    TextView mTvFooterVal;
    @BindView(R.id.tv_tax)
    TextView mTvTax;
    @BindView(R.id.switchLogoEnabled)
    Switch mSwitchLogoEnabled;
    @BindView(R.id.switchLogo)
    Switch mSwitchLogo;
    @BindView(R.id.switchFooter)
    Switch mSwitchFooter;
    @BindView(R.id.switchHeader)
    Switch mSwitchHeader;
    @BindView(R.id.switchTax)
    Switch mSwitchTax;

    @BindView(R.id.ripplecdPilihLogo)
    RippleView ripplePilihLogo;
    @BindView(R.id.ripplecdInputHeader)
    RippleView rippleInputHeader;
    @BindView(R.id.ripplecdInputFooter)
    RippleView rippleInputFooter;

    @BindView(R.id.fragment_settingnota_cdPilihLogo)
    CardView mCardViewPilihLogo;
    @BindView(R.id.fragment_settingnota_cdInputHeader)
    CardView mCardViewInputHeader;
    @BindView(R.id.fragment_settingnota_cdInputFooter)
    CardView mCardViewInputFooter;

    /**
     * One fade-in and one fade-out instance per card: suffix 1 is the logo-choice card, 2 the
     * header card and 3 the footer card.
     */
    private Animation animationFadeIn1, animationFadeIn2, animationFadeIn3, animationFadeOut1, animationFadeOut2, animationFadeOut3;
    /**
     * Snapshot of the stored strings taken in initView; footer and header are refreshed after each
     * dialog input.
     */
    private String logoResource, header, footer;
    /**
     * Flags read from preferences with false as the default; several click handlers read the
     * preference again instead of trusting these copies.
     */
    private Boolean loadFooter, loadHeader, loadTax, loadLogo, pilihlogo;

    /**
     * Holds the last image-pick intent built by logoResources.
     */
    private static Intent mIntent;
    /**
     * Static so the static getContentImages can set it; onActivityResult reads it right after that
     * call to store and show the picked path.
     */
    private static String mImagePath;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the image-picker result.
     */
    private static int IMG_RESULT = 1;
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_nota, container, false);
        // Binding must come before initView and initListener, which both use the injected views.
        ButterKnife.bind(this, view);
        initView();
        // initListener runs after initView, so the setChecked calls in initView fire no listener
        // and cause no card animations on first display.
        initListener();
        return view;
    }

    private void initView() {
        animationFadeIn1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeOut1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        // Missing keys fall back to false for flags and to an empty string for the logo path,
        // header and footer.
        loadLogo = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_logo), false);
        loadHeader = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_header), false);
        loadFooter = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_footer), false);
        loadTax = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), false);
        logoResource = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_invoice_pLogo), "");
        header = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_invoice_etpHeader), "");
        footer = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_invoice_etpFooter), "");
        pilihlogo = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo), false);

        // Logo enabled shows the logo label and the card for choosing a logo; disabled hides both
        // with GONE so they take no space.
        if (loadLogo) {
            mSwitchLogoEnabled.setChecked(true);
            mTvLogoVal.setVisibility(View.VISIBLE);
            mCardViewPilihLogo.setVisibility(View.VISIBLE);
        } else {
            mSwitchLogoEnabled.setChecked(false);
            mTvLogoVal.setVisibility(View.GONE);
            mCardViewPilihLogo.setVisibility(View.GONE);
        }

        // Primary text colour marks the custom-logo label as active and secondary colour as
        // inactive; the same colour rule is used by the click handlers.
        if (pilihlogo) {
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));
            mSwitchLogo.setChecked(true);
        } else {
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
            mSwitchLogo.setChecked(false);
        }

        // Stored footer text is only copied into its label when the footer is enabled; otherwise
        // the label and its input card stay hidden.
        if (loadFooter) {
            mSwitchFooter.setChecked(true);
            mTvFooterInputVal.setVisibility(View.VISIBLE);
            mTvInputFooter.setTextColor(getResources().getColor(R.color.primary_text));
            mTvFooterVal.setVisibility(View.VISIBLE);
            mTvFooterInputVal.setText(footer);
            mCardViewInputFooter.setVisibility(View.VISIBLE);
        } else {
            mSwitchFooter.setChecked(false);
            mTvFooterInputVal.setVisibility(View.GONE);
            mTvInputFooter.setTextColor(getResources().getColor(R.color.secondary_text));
            mTvFooterVal.setVisibility(View.GONE);
            mCardViewInputFooter.setVisibility(View.GONE);
        }
        // Tax has no input card, only a label whose visibility follows the switch.
        if (loadTax) {
            mSwitchTax.setChecked(true);
            mTvTax.setVisibility(View.VISIBLE);
        } else {
            mSwitchTax.setChecked(false);
            mTvTax.setVisibility(View.GONE);
        }
        if (loadHeader) {
            mSwitchHeader.setChecked(true);
            mTvHeaderInputVal.setVisibility(View.VISIBLE);
            mTvInputHeader.setTextColor(getResources().getColor(R.color.primary_text));
            mTvHeaderVal.setVisibility(View.VISIBLE);
            mTvHeaderInputVal.setText(header);
            mCardViewInputHeader.setVisibility(View.VISIBLE);
        } else {
            mSwitchHeader.setChecked(false);
            mTvHeaderInputVal.setVisibility(View.GONE);
            mTvInputHeader.setTextColor(getResources().getColor(R.color.secondary_text));
            mTvHeaderVal.setVisibility(View.GONE);
            mCardViewInputHeader.setVisibility(View.GONE);
        }
        // String concatenation renders the stored path as text, so an empty preference shows an
        // empty label.
        mTvLogoResource.setText("" + logoResource);
    }

    private void initListener() {
        // Persists the custom-logo flag whenever the switch changes, including changes made
        // through setChecked in logoResources.
        mSwitchLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b){
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo), true).apply();
                    mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));

                }
                else {
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo), false).apply();
                    // Turning the custom logo off shows the fixed default logo name in the label;
                    // the stored logo path itself is only overwritten in logoResources.
                    mTvLogoResource.setText("logo_bpmc_01");
                    mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
                }

            }
        });
        // Fade-in starts and the card becomes visible at once; fade-out plays first and the card
        // is hidden only afterwards.
        mSwitchLogoEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCardViewPilihLogo.startAnimation(animationFadeIn1);
                    mCardViewPilihLogo.setVisibility(View.VISIBLE);

                } else {

                    mCardViewPilihLogo.startAnimation(animationFadeOut1);
                    // Hides the card one second after the fade-out starts, and only if the switch
                    // is still off. Example: off at 0 s and back on at 0.5 s means the check at 1
                    // s finds the switch on and leaves the card visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mSwitchLogoEnabled.isChecked())
                                mCardViewPilihLogo.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        });

        // Same show and delayed-hide pattern as the logo card, applied to the header input card.
        mSwitchHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCardViewInputHeader.startAnimation(animationFadeIn2);
                    mCardViewInputHeader.setVisibility(View.VISIBLE);
                } else {
                    mCardViewInputHeader.startAnimation(animationFadeOut2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mSwitchHeader.isChecked())
                                mCardViewInputHeader.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        });

        // Same show and delayed-hide pattern, applied to the footer input card.
        mSwitchFooter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCardViewInputFooter.startAnimation(animationFadeIn3);
                    mCardViewInputFooter.setVisibility(View.VISIBLE);
                } else {
                    mCardViewInputFooter.startAnimation(animationFadeOut3);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mSwitchFooter.isChecked())
                                mCardViewInputFooter.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Flips the header switch, whose listener animates the header card, then stores the new flag
     * and shows or hides the header labels.
     */
    @OnClick(2131297864)
    public void headerActivated() {
        if (!mSwitchHeader.isChecked()) {
            // setChecked triggers the header switch listener synchronously, so the card animation
            // starts before the preference is written.
            mSwitchHeader.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_header), true).apply();
            mTvHeaderVal.setVisibility(View.VISIBLE);
            mTvInputHeader.setTextColor(getResources().getColor(R.color.primary_text));
            mTvHeaderInputVal.setVisibility(View.VISIBLE);

        } else {
            mSwitchHeader.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_header), false).apply();
            mTvHeaderVal.setVisibility(View.GONE);
            mTvInputHeader.setTextColor(getResources().getColor(R.color.secondary_text));
            mTvHeaderInputVal.setVisibility(View.GONE);
            // Disabling the header also stores an empty header text, so re-enabling starts with no
            // saved text.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_invoice_etpHeader), "").apply();
        }
    }

    /**
     * Footer counterpart of headerActivated: flips the switch, stores the flag, toggles the footer
     * labels and clears the saved footer text when turned off.
     */
    @OnClick(2131297863)
    public void footerActivated() {
        if (!mSwitchFooter.isChecked()) {
            mSwitchFooter.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_footer), true).apply();
            mTvFooterVal.setVisibility(View.VISIBLE);
            mTvInputFooter.setTextColor(getResources().getColor(R.color.primary_text));
            mTvFooterInputVal.setVisibility(View.VISIBLE);

        } else {
            mSwitchFooter.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_footer), false).apply();
            mTvFooterVal.setVisibility(View.GONE);
            mTvInputFooter.setTextColor(getResources().getColor(R.color.secondary_text));
            mTvFooterInputVal.setVisibility(View.GONE);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_invoice_etpFooter), "").apply();
        }
    }

    /**
     * Opens the footer text dialog only when the footer flag in preferences is true; with the flag
     * off the tap does nothing.
     */
    @OnClick(R.id.ripplecdInputFooter)
    public void footerInput() {
        // Reads the flag fresh from preferences, because footerActivated changes it without
        // updating this field.
        loadFooter = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_footer), false);
        if (loadFooter) {
            MaterialDialog materialDialog = DialogBuilder.showInputMultipleLineDialogApi(getContext(), R.string.pref_title_inputan_footer, R.string.pref_inputan_footer_hint, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    // Writes the entered text, then reads it back so the field and the label show
                    // exactly what was stored.
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_invoice_etpFooter), charSequence.toString()).apply();
                    footer = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_invoice_etpFooter), "");
                    mTvFooterInputVal.setText(footer);
                }
            });
            // The dialog cannot be dismissed with the back button or by touching outside it, so it
            // closes only through its own actions.
            materialDialog.setCancelable(false);
            materialDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * No listener is attached to the tax switch, so this handler alone keeps the switch, the
     * stored flag and the tax label in step.
     */
    @OnClick(R.id.ripplecdTax)
    public void taxActivated() {
        if (!mSwitchTax.isChecked()) {
            mSwitchTax.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), true).apply();
            mTvTax.setVisibility(View.VISIBLE);

        } else {
            mSwitchTax.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_tax), false).apply();
            mTvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Header counterpart of footerInput: reads the header flag fresh and opens the input dialog
     * only when it is true.
     */
    @OnClick(R.id.ripplecdInputHeader)
    public void inputHeader() {
        loadHeader = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_header), false);
        if (loadHeader) {
            MaterialDialog materialDialog = DialogBuilder.showInputMultipleLineDialogApi(getContext(), R.string.pref_title_inputan_header, R.string.pref_inputan_header_hint, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_invoice_etpHeader), charSequence.toString()).apply();
                    header = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getResources().getString(R.string.pref_invoice_etpHeader), "");
                    mTvHeaderInputVal.setText(header);
                }
            });
            materialDialog.setCancelable(false);
            materialDialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Flips the logo-enabled switch (its listener animates the logo-choice card), stores the flag,
     * toggles the logo label and sets the custom-logo label colour to match.
     */
    @OnClick(R.id.ripplecdLogoEnabled)
    public void logoEnabledEdit() {
        if (!mSwitchLogoEnabled.isChecked()) {
            mSwitchLogoEnabled.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_logo), true).apply();
            mTvLogoVal.setVisibility(View.VISIBLE);
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));

        } else {
            mSwitchLogoEnabled.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_logo), false).apply();
            mTvLogoVal.setVisibility(View.GONE);
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
        }

    }

    /**
     * Handles the image-picker result: for request code IMG_RESULT with RESULT_OK and non-null
     * data, it resolves the file path, stores it as the logo preference, shows it in the label and
     * toasts it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == IMG_RESULT && resultCode == Activity.RESULT_OK
                    && null != data) {
                // Asks the media store only for the file-path column of the picked image.
                String[] FILE = {MediaStore.Images.Media.DATA};


                Uri URI = data.getData();
                // Sets mImagePath as a side effect; the next lines depend on it being called
                // first.
                getContentImages(URI, FILE, getContext());


                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_invoice_pLogo), mImagePath).apply();
                mTvLogoResource.setText("" + mImagePath);
                Toast.makeText(getContext(), "" + mImagePath, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Toggles custom-logo mode: turning it on launches the system image picker, and turning it off
     * restores the default logo name in preferences.
     */
    @OnClick(R.id.ripplecdPilihLogo)
    public void logoResources() {
        pilihlogo=    PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo), false);
        // The switch state, not the preference just read, decides which branch runs.
        if (!mSwitchLogo.isChecked()) {
            // setChecked fires the custom-logo listener, which also writes the flag and label
            // colour; the lines below repeat those writes.
            mSwitchLogo.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo), true).apply();

            mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));
            // ACTION_PICK on the external images collection lets the user pick an image; the
            // chosen URI comes back to onActivityResult.
            mIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(mIntent, IMG_RESULT);

        } else {
            // jika pilihlogo false, logo default = logo_bpmc_01
            mSwitchLogo.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo), false).apply();
            // Stores the fixed default logo name as the logo path, matching the text the switch
            // listener puts in the label.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(getResources().getString(R.string.pref_invoice_pLogo), "logo_bpmc_01").apply();
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
        }

    }

    /**
     * Queries the content resolver for the given URI and columns and stores the first row's value
     * of FILE[0] in the static mImagePath; it returns nothing.
     */
    private static void getContentImages(Uri URI, String[] FILE, Context context) {
        // Any exception raised from here on propagates to the caller, which in onActivityResult
        // shows the retry toast.
        Cursor cursor = context.getContentResolver().query(URI,
                FILE, null, null, null);

        try {
            cursor.moveToFirst();
            // getColumnIndex returns -1 when the column is absent, and reading index -1 then
            // throws.
            int columnIndex = cursor.getColumnIndex(FILE[0]);
            mImagePath = cursor.getString(columnIndex);
        } finally {
            // The cursor is closed in finally, so it is released even when reading the row throws.
            cursor.close();
        }
    }

}
