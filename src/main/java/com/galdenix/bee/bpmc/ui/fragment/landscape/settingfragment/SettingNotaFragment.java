/*
 * Shows and edits invoice print settings stored in the default SharedPreferences: whether a logo,
 * header, footer and tax line are printed, plus the header text, footer text and logo source.
 * initView reads every stored flag and text once and sets the switches, labels and cards to match.
 * The click handlers toggle a switch, write the new flag and update the labels. Each switch's
 * change listener then fades the related input card in or out. Picking a custom logo starts the
 * system image picker, and onActivityResult stores the chosen file path as the logo source.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SettingNotaFragment extends Fragment {

    /**
     * ButterKnife fills these view fields from the layout only when bind runs in onCreateView, so
     * none of them may be touched before that call.
     */
    @BindView(R.id.ripplecdInputHeader)
    RippleView rippleInputHeader;
    @BindView(R.id.ripplecdInputFooter)
    RippleView rippleInputFooter;

    @BindView(R.id.fragment_settingnota_cdInputHeader)
    CardView mCardViewInputHeader;
    @BindView(R.id.fragment_settingnota_cdInputFooter)
    CardView mCardViewInputFooter;

    @BindView(R.id.tv_lblInputHeader)
    TextView mTvInputHeader;
    @BindView(R.id.tv_headerInput)
    TextView mTvHeaderInputVal;

    @BindView(R.id.tv_lblInputfooter)
    TextView mTvInputFooter;
    @BindView(R.id.tv_footerVal)
    TextView mTvFooterInputVal;

    @BindView(R.id.switchLogoEnabled)
    Switch mSwitchLogoEnabled;
    @BindView(R.id.switchHeader)
    Switch mSwitchHeader;
    @BindView(R.id.switchFooter)
    Switch mSwitchFooter;

    @BindView(R.id.logoVal)
    TextView mTvLogoVal;
    @BindView(R.id.headerVal)
    TextView mTvHeaderVal;
    @BindView(R.id.footerVal)
    TextView mTvFooterVal;
    /**
     * Holds the hosting activity and is set in onCreateView before initView runs; every preference
     * read and write and every dialog uses it.
     */
    private Context context;
    /**
     * Hold the stored flags for printing the logo, tax, header and footer as read in initView;
     * footerInput and inputHeader reassign the footer and header flags each time they run.
     */
    private Boolean loadLogo, loadTax, loadHeader, loadFooter;
    private String localCode;
    /**
     * Cached preference values: the logo source path or name, the header text and the footer text,
     * each defaulting to an empty string when nothing is stored.
     */
    private String logoResource, header, footer;

    @BindView(R.id.switchTax)
    Switch mSwitchTax;

    @BindView(R.id.ripplecdLocalCode)
    RippleView ripplecdLocalCode;
    @BindView(R.id.tv_tax)
    TextView mTvTax;
    @BindView(R.id.fragment_settingnota_cdPilihLogo)
    CardView mCardViewPilihLogo;
    @BindView(R.id.ripplecdPilihLogo)
    RippleView ripplePilihLogo;
    @BindView(R.id.tv_pilihLogo)
    TextView mTvPilihLogo;
    @BindView(R.id.switchLogo)
    Switch mSwitchLogo;

    @BindView(R.id.logoResource)
    TextView mTvLogoResource;
    @BindView(R.id.localCodeVal)
    TextView mTvLocalCodeVal;

    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static Intent mIntent;
    /**
     * Request code passed to startActivityForResult in logoResources and checked again in
     * onActivityResult; both sides must keep using this same value.
     */
    private static int IMG_RESULT = 1;
    /**
     * Static, so getContentImages (itself static) can hand the picked file path back to
     * onActivityResult; the value is shared by every instance of this fragment.
     */
    private static String mImagePath;

    /**
     * Stored flag for using a picked image as the logo instead of the default logo name.
     */
    private Boolean pilihlogo;

    /**
     * One fade-in and one fade-out instance per card (logo picker, header input, footer input), so
     * a card toggled while another is still animating gets its own Animation object.
     */
    private Animation animationFadeIn1, animationFadeOut1, animationFadeIn2, animationFadeOut2, animationFadeIn3,
            animationFadeOut3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.fragment_setting_nota, container, false);
        ButterKnife.bind(this, mView);
        // Must be assigned before initView, since that method reads every preference through this
        // context.
        context = getActivity();

        // initView sets the switches' checked state before initListener adds the change listeners,
        // so restoring the saved state does not start any fade animations.
        initView();
        initListener();

        return mView;
    }

    private void initView() {
        animationFadeIn1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeOut1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);

        // Missing keys default to false for the flags and to an empty string for the texts, so on
        // first run every section starts switched off and empty.
        loadLogo = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_invoice_cbp_logo),
                false);
        loadHeader = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_invoice_cbp_header),
                false);
        loadFooter = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_invoice_cbp_footer),
                false);
        loadTax = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_invoice_cbp_tax),
                false);
        logoResource = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_invoice_pLogo), "");
        header = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_invoice_etpHeader), "");
        footer = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_invoice_etpFooter), "");
        pilihlogo = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo),
                false);

        // With logo printing off, the logo-picker card is hidden as well, because choosing a logo
        // only matters when a logo is printed.
        if (loadLogo) { //aktivasi
            mSwitchLogoEnabled.setChecked(true);
            mTvLogoVal.setVisibility(View.VISIBLE);
            mCardViewPilihLogo.setVisibility(View.VISIBLE);
        } else {    //nonaktif
            mSwitchLogoEnabled.setChecked(false);
            mTvLogoVal.setVisibility(View.GONE);
            mCardViewPilihLogo.setVisibility(View.GONE);
        }

        // The logo-choice switch only changes its label colour here and not its visibility; its
        // card visibility follows the logo-enabled flag above.
        if (pilihlogo) {
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));
            mSwitchLogo.setChecked(true);
        } else {
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
            mSwitchLogo.setChecked(false);
        }

        // Footer text is copied into its label only when the footer is enabled; while disabled the
        // label keeps its layout text and stays hidden.
        if (loadFooter) { //aktivasi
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

        if (loadTax) {
            mSwitchTax.setChecked(true);
            mTvTax.setVisibility(View.VISIBLE);
        } else {
            mSwitchTax.setChecked(false);
            mTvTax.setVisibility(View.GONE);
        }

        // Same show-or-hide pattern as the footer block: checked switch, primary text colour and
        // visible card when on; secondary colour and hidden views when off.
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

        mTvLogoResource.setText("" + logoResource);
        mTvLocalCodeVal.setText(localCode);
    }

    private void initListener() {
        // The only listener that writes a preference itself. Turning it off also resets the shown
        // logo source to the default name, which logoResources relies on because it stores that
        // name without updating the label.
        mSwitchLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string
                                    .pref_invoice_cbp_pilihlogo), true).apply();
                    mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string
                                    .pref_invoice_cbp_pilihlogo), false).apply();
                    mTvLogoResource.setText("logo_bpmc_01");
                    mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
                }
            }
        });

        // This and the next two listeners only animate their card and never write preferences; the
        // flags are written by the click handlers that call setChecked.
        mSwitchLogoEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCardViewPilihLogo.startAnimation(animationFadeIn1);
                    mCardViewPilihLogo.setVisibility(View.VISIBLE);
                } else {
                    mCardViewPilihLogo.startAnimation(animationFadeOut1);
                    // The card is hidden once the 1000 ms fade-out delay has passed, and only if
                    // the switch is still off. Example: off at 0 ms and back on at 400 ms means
                    // the check at 1000 ms sees the switch checked, so the card stays visible.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!mSwitchLogoEnabled.isChecked()) {
                                mCardViewPilihLogo.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                }
            }
        });

        mSwitchHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCardViewInputHeader.startAnimation(animationFadeIn2);
                    mCardViewInputHeader.setVisibility(View.VISIBLE);
                } else {
                    mCardViewInputHeader.startAnimation(animationFadeOut2);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!mSwitchHeader.isChecked()) {
                                mCardViewInputHeader.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                }
            }
        });

        mSwitchFooter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCardViewInputFooter.startAnimation(animationFadeIn3);
                    mCardViewInputFooter.setVisibility(View.VISIBLE);
                } else {
                    mCardViewInputFooter.startAnimation(animationFadeOut3);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!mSwitchFooter.isChecked()) {
                                mCardViewInputFooter.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Bound by a numeric view id. Turns the header on or off; the setChecked call also runs the
     * header switch listener, which fades the header input card.
     */
    @OnClick(2131297864)
    public void headerActivated() {
        if (!mSwitchHeader.isChecked()) {
            mSwitchHeader.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_header), true).apply();
            mTvHeaderVal.setVisibility(View.VISIBLE);
            mTvInputHeader.setTextColor(getResources().getColor(R.color.primary_text));
            mTvHeaderInputVal.setVisibility(View.VISIBLE);
        } else {
            mSwitchHeader.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_header), false).apply();
            mTvHeaderVal.setVisibility(View.GONE);
            mTvInputHeader.setTextColor(getResources().getColor(R.color.secondary_text));
            mTvHeaderInputVal.setVisibility(View.GONE);

            // Turning the header off also erases the stored header text, so turning it back on
            // starts from an empty header. The on-screen label keeps its old text until new input
            // is entered.
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putString(getResources().getString(R.string
                            .pref_invoice_etpHeader), "").apply();
        }
    }

    /**
     * Bound by a numeric view id. Mirrors headerActivated for the footer flag, labels and stored
     * footer text.
     */
    @OnClick(2131297863)
    public void footerActivated() {
        if (!mSwitchFooter.isChecked()) {
            mSwitchFooter.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_footer), true).apply();
            mTvFooterVal.setVisibility(View.VISIBLE);
            mTvInputFooter.setTextColor(getResources().getColor(R.color.primary_text));
            mTvFooterInputVal.setVisibility(View.VISIBLE);
        } else {
            mSwitchFooter.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_footer), false).apply();
            mTvFooterVal.setVisibility(View.GONE);
            mTvInputFooter.setTextColor(getResources().getColor(R.color.secondary_text));
            mTvFooterInputVal.setVisibility(View.GONE);

            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putString(getResources().getString(R.string
                            .pref_invoice_etpFooter), "").apply();
        }
    }

    /**
     * Opens the footer text dialog only while the stored footer flag is true; the flag is read
     * fresh from preferences and also stored in loadFooter by the assignment inside the condition.
     */
    @OnClick(R.id.ripplecdInputFooter)
    public void footerInput() {
        if (loadFooter = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_invoice_cbp_footer),
                        false)) {
            MaterialDialog dialog = DialogBuilder.showInputMultipleLineDialogApi(context, R.string.pref_title_inputan_footer, R.string.pref_inputan_footer_hint,
                    new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // The typed text is saved first and then read back from preferences,
                            // so the label shows exactly what was stored.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().
                                    putString(getResources().getString(R.string
                                            .pref_invoice_etpFooter), input.toString()).apply();
                            footer = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_invoice_etpFooter), "");
                            mTvFooterInputVal.setText(footer);
                        }
                    });
            // With both calls the dialog cannot be dismissed by the back button or by touching
            // outside it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Same flow as footerInput, for the header flag and header text.
     */
    @OnClick(R.id.ripplecdInputHeader)
    public void inputHeader() {
        if (loadHeader = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_invoice_cbp_header), false)) {
            MaterialDialog dialog = DialogBuilder.showInputMultipleLineDialogApi(context,
                    R.string.pref_title_inputan_header, R.string.pref_inputan_header_hint,
                    new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().
                                    putString(getResources().getString(R.string
                                            .pref_invoice_etpHeader), input.toString()).apply();
                            header = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_invoice_etpHeader), "");
                            mTvHeaderInputVal.setText(header);
                        }
                    });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Bound by a numeric view id. Toggles the logo-enabled flag; setChecked also runs the
     * logo-enabled listener, which fades the logo-picker card in or out.
     */
    @OnClick(2131297868)
    public void logoEnabledEdit() {
        if (!mSwitchLogoEnabled.isChecked()) {
            mSwitchLogoEnabled.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_logo), true).apply();
            mTvLogoVal.setVisibility(View.VISIBLE);
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));
        } else {
            mSwitchLogoEnabled.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_logo), false).apply();
            mTvLogoVal.setVisibility(View.GONE);
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Accepts only a successful result for the image request code that carries an Intent;
            // a cancelled pick leaves the stored logo source unchanged.
            if (requestCode == IMG_RESULT && resultCode == Activity.RESULT_OK
                    && null != data) {
                Uri imageUri = data.getData();

                // Looks up the file path of the picked image, which getContentImages leaves in
                // mImagePath before the next line stores it.
                getContentImages(imageUri, new String[]{MediaStore.Images.Media.DATA}, context);
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(getResources().getString(R.string.pref_invoice_pLogo),
                                mImagePath).apply();
                mTvLogoResource.setText("" + mImagePath);
                Toast.makeText(context, "" + mImagePath, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Bound by a numeric view id. Switching on opens the picker and the chosen path is stored
     * later in onActivityResult; switching off stores the default logo name straight away.
     */
    @OnClick(2131297873)
    public void logoResources() {
        pilihlogo = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_invoice_cbp_pilihlogo),
                false);
        if (!mSwitchLogo.isChecked()) {
            // setChecked runs the logo-choice listener, which writes the same flag again, so the
            // flag is the same whether the user taps the switch or this card.
            mSwitchLogo.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_pilihlogo), true).apply();
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.primary_text));

            // ACTION_PICK on the external images collection lets the user choose one image from
            // the device media store; the result arrives in onActivityResult under IMG_RESULT.
            mIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(mIntent, IMG_RESULT);
        } else {
            mSwitchLogo.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_pilihlogo), false).apply();

            // Falling back to the default logo name replaces any picked path, so turning the
            // custom logo back on always means picking an image again.
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putString(getResources().getString(R.string
                            .pref_invoice_pLogo), "logo_bpmc_01").apply();
            mTvPilihLogo.setTextColor(getResources().getColor(R.color.secondary_text));
        }
    }

    /**
     * Bound by a numeric view id. Toggles the tax flag and shows or hides the tax label; the tax
     * switch has no change listener, so nothing is animated.
     */
    @OnClick(2131297884)
    public void taxActivated() {
        if (!mSwitchTax.isChecked()) {
            mSwitchTax.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_tax), true).apply();
            mTvTax.setVisibility(View.VISIBLE);
        } else {
            mSwitchTax.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string
                            .pref_invoice_cbp_tax), false).apply();
            mTvTax.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the content resolver for the given projection and reads the first column of the
     * first row into mImagePath. The caller passes only the media DATA column, so this reads the
     * file path.
     */
    private static void getContentImages(Uri uri, String data[], Context context) {
        Cursor cursor = context.getContentResolver().query(uri, data, null, null, null);
        try {
            cursor.moveToFirst();
            mImagePath = cursor.getString(cursor.getColumnIndex(data[0]));
        } finally {
            // The cursor is closed in finally so it is released even when reading the column
            // throws.
            cursor.close();
        }
    }
}
