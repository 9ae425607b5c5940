/*
 * Builds the point-of-sale settings screen, where each option is a card whose switch state or
 * chosen text is read from and written to the default SharedPreferences. onCreateView binds the
 * views, loads the choice lists from string arrays, copies the stored values into the labels and
 * switches, and only then attaches the change listeners. Boolean options flip either through the
 * switch or through a card click handler that calls setChecked and so also runs the switch
 * listener. Text options open a list dialog backed by the nested adapter, which marks the stored
 * entry, saves the tapped entry under the key chosen by its menu tag and reports the position to a
 * callback that updates the card label. Two handlers stagger the card show and hide animations.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * The view fields below are filled by ButterKnife.bind in onCreateView and can only be used after
 * it has run.
 */
public class SettingPosFragment extends Fragment {
    @BindView(R.id.fragment_settingpos_font)
    TextView settingPostEt;
    @BindView(R.id.switchMultiLine)
    Switch mSwitchMultiLine;
    @BindView(R.id.fragment_settingpos_aturmeja)
    TextView mTextAturMeja;
    @BindView(R.id.fragment_settingpos_presetBukaKasir)
    TextView mTextpresetBukaKasir;
    @BindView(R.id.fragment_settingpos_loadcustomer)
    TextView mTextLoadCustomer;
    @BindView(R.id.switchColorEnabled)
    Switch mSwitchColor;
    @BindView(R.id.fragment_settingpos_cdConfirmCust)
    CardView cardViewConfirmCust;
    @BindView(R.id.fragment_settingpos_cdConfirmsales)
    CardView cardViewConfirmSales;
    @BindView(R.id.fragment_settingpos_cdPilihWarna)
    CardView cardViewPilihWarna;
    @BindView(R.id.fragment_settingpos_cdAturmeja)
    CardView cardViewAturmeja;
    @BindView(R.id.fragment_settingpos_cdPresetbukaKasir)
    CardView cardViewPresetBukaKasir;
    @BindView(R.id.fragment_settingpos_cdCust)
    CardView cardViewCust;
    @BindView(R.id.ripplecdFont)
    RippleView rpCdFont;
    @BindView(R.id.ripplecdMultiLine)
    RippleView rpCdMultiline;
    @BindView(R.id.ripplecdAturMeja)
    RippleView rpCdAturMeja;
    @BindView(R.id.ripplecdPresetBukaKasir)
    RippleView rpCdPresetBukaKasir;
    @BindView(R.id.ripplecdCust)
    RippleView rpCdCust;
    @BindView(R.id.ripplecdConfirmCust)
    RippleView rpCdConfirmCust;
    @BindView(R.id.fragment_settingpos_cdMuatGambar)
    CardView cardViewMuatGambar;
    @BindView(R.id.ripplecdMuatGambar)
    RippleView rpCdMuatGambar;
    @BindView(R.id.textHint_colorPicker)
    TextView mTextHintColor;
    @BindView(R.id.tv_lblSetWarna)
    TextView mTvlblSetWarna;
    @BindView(R.id.tv_lblCust)
    TextView mTvlblCust;
    @BindView(R.id.switchKonfirCust)
    Switch mSwitchKonfirCust;
    @BindView(R.id.fragment_settingpos_cdMultiline)
    CardView cardViewMultiline;
    @BindView(R.id.rl_colorpicker)
    RelativeLayout relativeLayoutColor;
    @BindView(R.id.switchKonfirSales)
    Switch mSwitchKonfirSales;
    @BindView(R.id.switchRekapCust)
    Switch mSwitchRekapCust;
    @BindView(R.id.fragment_settingpos_rekapCust)
    TextView mTvRekapCust;
    @BindView(R.id.fragment_settingpos_rekapItem)
    TextView mTvRekapItem;
    @BindView(R.id.switchRekapItem)
    Switch mSwitchRekapItem;
    @BindView(R.id.switchRekapFaktur)
    Switch mSwitchRekapFaktur;
    @BindView(R.id.fragment_settingpos_tvRekapFaktur)
    TextView mTvRekapFaktur;
    @BindView(R.id.fragment_settingpos_cdOri)
    CardView cardViewOri;
    @BindView(R.id.ripplecdOri)
    RippleView rpCdOri;
    @BindView(R.id.fragment_settingpos_ori)
    TextView mTvOri;

    /**
     * Text values last read from preferences and shown on the cards; each is an empty string when
     * the preference was never set.
     */
    private String fontVal = "";
    private String totalMeja = "";
    private String loadCust = "";
    private String custVal;
    private String presetBukaKasir;
    /**
     * getBoolean returns a primitive, so these are never null once initListener has run; before
     * that they are null, and unboxing them in an if would throw.
     */
    private Boolean multiLineVal;
    private Boolean loadImage;
    private Boolean colorEnabled;
    private Boolean rekapCust;
    private Boolean rekapItem;
    private Boolean rekapFaktur;
    private Boolean loadConfirmCust;
    private Boolean loadConfirmSales;
    /**
     * Background color for the no-image mode. initListener replaces this starting value with the
     * stored one, where 0 means no color was saved, so a picked color whose ARGB value is exactly
     * 0 is treated as unset as well.
     */
    int color = Color.parseColor("#808080");
    ColorPickerDialog colorPickerDialog;
    private Context context;
    /**
     * Mutable copies of the resource arrays. The same list object is passed to each dialog
     * adapter, so an adapter position indexes the same entry here and in the adapter.
     */
    private ArrayList<String> mListFont;
    private ArrayList<String> mListCust;
    private ArrayList<String> mListMeja;
    private ArrayList<String> mListKasir;
    private ArrayList<String> mListOri;
    String[] mListDataFont, mListDataCust, mListDataMeja, mListDataKasir, mListDataOri;
    /**
     * Index of the row last picked in any list dialog; this one value is shared by all five
     * dialogs and is handed to each new adapter as lastUrutkan.
     */
    private Integer mListPosition = 0;

    /**
     * One Animation instance per animated card (1 for the customer card, 2 for the table card, 3
     * for the color card), so staggered steps on different cards each run their own object.
     */
    private Animation animationFadeIn1, animationFadeIn2, animationFadeIn3;
    private Animation animationFadeOut1, animationFadeOut2, animationFadeOut3;

    private String orientation;

    private UrutkanListContentAdapterPos mDialogAdapter;

    /**
     * cardHandler sequences the customer and table card steps and colorHandler the color card
     * step; each is cleared with removeCallbacksAndMessages(null) before new steps are posted, so
     * a fast toggle cancels the pending steps of the previous one.
     */
    private final Handler cardHandler = new Handler();
    private final Handler colorHandler = new Handler();

    /**
     * The order matters: bind first so the view fields exist, set context before initViews reads
     * resources through it, and call initListener before OnChangeListener so the stored values
     * reach the switches without firing the listeners' writes and animations.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_pos, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();

        initViews();
        initListener();
        OnChangeListener();
        return view;
    }

    /**
     * Loads the animations and the five choice lists; it reads resources through context, so it
     * must run after context is set in onCreateView.
     */
    public void initViews() {
        animationFadeIn1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);

        animationFadeOut1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);

        mListDataFont = context.getResources().getStringArray(R.array.pref_list_font_size);
        mListDataCust = context.getResources().getStringArray(R.array.pref_choose_cust);
        mListDataMeja = context.getResources().getStringArray(R.array.pref_list_totMeja);
        mListDataKasir = context.getResources().getStringArray(R.array.pref_list_presetkasir);
        mListDataOri = context.getResources().getStringArray(R.array.pref_list_orientation);

        // Arrays.asList gives a fixed-size list backed by the array, so each one is copied into an
        // ArrayList.
        mListFont = new ArrayList<>(Arrays.asList(mListDataFont));
        mListCust = new ArrayList<>(Arrays.asList(mListDataCust));
        mListMeja = new ArrayList<>(Arrays.asList(mListDataMeja));
        mListKasir = new ArrayList<>(Arrays.asList(mListDataKasir));
        mListOri = new ArrayList<>(Arrays.asList(mListDataOri));

        int i = Build.VERSION.SDK_INT;
    }

    /**
     * Reads every stored setting and mirrors it into the labels, switches, swatch color and card
     * visibility; no listener is attached here, so the setChecked calls below save nothing.
     */
    public void initListener() {
        fontVal = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_key_font), "");
        multiLineVal = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_key_wrap), false);
        totalMeja = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_util_lpTable), "");
        loadCust = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "");
        presetBukaKasir = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_util_presetKasir), "");
        loadImage = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_key_load_images), false);
        // When never set, the customer and item recaps default to true and the invoice recap to
        // false.
        rekapCust = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_rekap_customer), true);
        rekapItem = PreferenceManager.getDefaultSharedPreferences(context).
                                    getBoolean(getResources().getString(R.string.pref_rekap_item), true);
        rekapFaktur = PreferenceManager.getDefaultSharedPreferences(context).
                                    getBoolean(getResources().getString(R.string.pref_rekap_faktur), false);

        loadConfirmCust = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);
        loadConfirmSales = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false);

        color = PreferenceManager.getDefaultSharedPreferences(context).
                getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);

        // Defaults to "Landscape" when the preference was never set.
        orientation = PreferenceManager.getDefaultSharedPreferences(context).
                getString(context.getResources().getString(R.string.pref_screen_orientation), "Landscape");

        mTextpresetBukaKasir.setText(presetBukaKasir);
        mTextLoadCustomer.setText(loadCust);
        mTextAturMeja.setText(totalMeja);
        settingPostEt.setText(fontVal);
        // Any stored value other than exactly "Portrait", including one in another case, is shown
        // as Landscape.
        mTvOri.setText(orientation.equals("Portrait") ? "Portrait" : "Landscape");

        // This block and the next both set mTvlblCust's color; the next one runs last, so the
        // confirm-customer flag decides the color that shows.
        if (loadConfirmSales) {
            mSwitchKonfirSales.setChecked(true);
            mTvlblCust.setTextColor(getResources().getColor(R.color.primary_text));
        } else {
            mSwitchKonfirSales.setChecked(false);
            mTvlblCust.setTextColor(getResources().getColor(R.color.secondary_text));

        }

        // With confirm-customer off, the customer and table cards and their ripples start hidden;
        // the switch listener later animates them in and out.
        if (loadConfirmCust) {
            mSwitchKonfirCust.setChecked(true);
            mTvlblCust.setTextColor(getResources().getColor(R.color.primary_text));
            rpCdCust.setVisibility(View.VISIBLE);
            rpCdAturMeja.setVisibility(View.VISIBLE);
            cardViewCust.setVisibility(View.VISIBLE);
            cardViewAturmeja.setVisibility(View.VISIBLE);
        } else {
            mSwitchKonfirCust.setChecked(false);
            mTvlblCust.setTextColor(getResources().getColor(R.color.secondary_text));
            rpCdCust.setVisibility(View.GONE);
            rpCdAturMeja.setVisibility(View.GONE);
            cardViewCust.setVisibility(View.GONE);
            cardViewAturmeja.setVisibility(View.GONE);

        }

        // With image loading on, the color card's visibility is left as inflated and no color is
        // applied; with it off, the card is shown and a saved nonzero color replaces the hint on
        // the swatch.
        if (loadImage) {
            mSwitchColor.setChecked(true);
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.secondary_text));
        } else {
            mSwitchColor.setChecked(false);
            cardViewPilihWarna.setVisibility(View.VISIBLE);
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.primary_text));
            if (color != 0) {
                relativeLayoutColor.setBackgroundColor(color);
                mTextHintColor.setVisibility(View.GONE);
            }
        }

        if (multiLineVal) {
            mSwitchMultiLine.setChecked(true);
        } else {
            mSwitchMultiLine.setChecked(false);
        }

        // The label text mirrors each recap switch: "Aktif" when on and "Tidak Aktif" when off,
        // the same strings the listeners and click handlers set.
        if (rekapItem) {
            mTvRekapItem.setText("Aktif");
            mSwitchRekapItem.setChecked(true);
        } else {
            mTvRekapItem.setText("Tidak Aktif");
            mSwitchRekapItem.setChecked(false);
        }

        if(rekapCust) {
            mTvRekapCust.setText("Aktif");
            mSwitchRekapCust.setChecked(true);
        } else {
            mTvRekapCust.setText("Tidak Aktif");
            mSwitchRekapCust.setChecked(false);
        }

        if (rekapFaktur) {
            mTvRekapFaktur.setText("Aktif");
            mSwitchRekapFaktur.setChecked(true);
        } else {
            mTvRekapFaktur.setText("Tidak Aktif");
            mSwitchRekapFaktur.setChecked(false);
        }
    }

    /**
     * Attaches the switch listeners. Each one saves its flag with apply(), which writes to disk
     * asynchronously, and some also drive card animations. Card click handlers that call
     * setChecked end up here too, as long as the state really changes.
     */
    public void OnChangeListener() {
        mSwitchKonfirCust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on: the label becomes primary, the flag is saved, the customer card
                // fades in at once and the table card follows 1000 ms later.
                if (isChecked){
                    mTvlblCust.setTextColor(getResources().getColor(R.color.primary_text));
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), true).apply();

                    cardViewCust.startAnimation(animationFadeIn1);
                    cardViewCust.setVisibility(View.VISIBLE);
                    rpCdCust.setVisibility(View.VISIBLE);

                    // Clearing first drops steps still pending from an earlier off toggle. For
                    // example, off at t=0 queues hides at 1000 and 2000 ms; on at t=500 removes
                    // both, so the cards stay visible.
                    cardHandler.removeCallbacksAndMessages(null);
                    final Handler handler = cardHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardViewAturmeja.startAnimation(animationFadeIn2);
                            cardViewAturmeja.setVisibility(View.VISIBLE);
                            rpCdAturMeja.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                } else {
                    mTvlblCust.setTextColor(getResources().getColor(R.color.secondary_text));
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false).apply();

                    // Turning off is staggered: the customer card fades out now, at 1000 ms it is
                    // hidden and the table card starts fading, and at 2000 ms the table card is
                    // hidden. Visibility changes only after each fade, so the fade stays on
                    // screen.
                    cardViewCust.startAnimation(animationFadeOut1);
                    cardHandler.removeCallbacksAndMessages(null);
                    final Handler handler = cardHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardViewCust.setVisibility(View.GONE);
                            rpCdCust.setVisibility(View.GONE);
                            cardViewAturmeja.startAnimation(animationFadeOut2);
                        }
                    }, 1000);
                    // Posted on the same handler as the 1000 ms step, so a single
                    // removeCallbacksAndMessages call cancels both.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardViewAturmeja.setVisibility(View.GONE);
                            rpCdAturMeja.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
        });

        // Only saves the sales-confirm flag; no label or card changes here.
        mSwitchKonfirSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false).apply();
                }
            }
        });



        // Only saves the line-wrap flag.
        mSwitchMultiLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_key_wrap), true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_key_wrap), false).apply();
                }
            }
        });

        mSwitchColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-read on every toggle, so the off branch below applies the color last saved,
                // including one chosen in the picker.
                color = PreferenceManager.getDefaultSharedPreferences(context).
                        getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_key_load_images), true).apply();
                    // Turning image loading on resets the swatch to white with the hint shown,
                    // fades the color card out and hides it 1000 ms later; the saved color stays
                    // in preferences.
                    relativeLayoutColor.setBackgroundColor(Color.WHITE);
                    mTextHintColor.setVisibility(View.VISIBLE);
                    cardViewPilihWarna.startAnimation(animationFadeOut3);
                    colorHandler.removeCallbacksAndMessages(null);
                    final Handler handler = colorHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cardViewPilihWarna.setVisibility(View.GONE);
                        }
                    }, 1000);

                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_key_load_images), false).apply();

                    if (color != 0) {
                        relativeLayoutColor.setBackgroundColor(color);
                        mTextHintColor.setVisibility(View.GONE);
                    }

                    // A hide still pending from a recent on toggle is removed before the card is
                    // shown, otherwise it would fire and hide the card again.
                    colorHandler.removeCallbacksAndMessages(null);
                    cardViewPilihWarna.startAnimation(animationFadeIn3);
                    cardViewPilihWarna.setVisibility(View.VISIBLE);

                }
            }
        });

        // The three recap switches follow one pattern: save the flag, then set the matching Aktif
        // or Tidak Aktif label.
        mSwitchRekapCust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_rekap_customer), true).apply();
                    mTvRekapCust.setText("Aktif");
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_rekap_customer), false).apply();
                    mTvRekapCust.setText("Tidak Aktif");
                }
            }
        });

        mSwitchRekapItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_rekap_item), true).apply();
                    mTvRekapItem.setText("Aktif");
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_rekap_item), false).apply();
                    mTvRekapItem.setText("Tidak Aktif");
                }
            }
        });

        mSwitchRekapFaktur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_rekap_faktur), true).apply();
                    mTvRekapFaktur.setText("Aktif");
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().
                            putBoolean(getResources().getString(R.string.pref_rekap_faktur), false).apply();
                    mTvRekapFaktur.setText("Tidak Aktif");
                }
            }
        });
    }

    /**
     * Card click for image loading. setChecked runs the color switch listener, which saves the
     * same flag again and animates the color card; this method also sets the label color, which
     * that listener leaves alone.
     */
    @OnClick(R.id.fragment_settingpos_cdMuatGambar)
    public void loadImage() {
        if (!mSwitchColor.isChecked()) {
            mSwitchColor.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_key_load_images), true).apply();
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.secondary_text));
            mTextHintColor.setVisibility(View.VISIBLE);
        } else {
            mSwitchColor.setChecked(false);

            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_key_load_images), false).apply();
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.primary_text));

            if (color != 0) {
                relativeLayoutColor.setBackgroundColor(color);
                mTextHintColor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound by a raw resource id and toggles the customer recap. The flag is saved here first, and
     * the switch listener triggered by setChecked saves the same value and sets the same label
     * text.
     */
    @OnClick(2131297276)
    public void rekapCust() {
        if (!mSwitchRekapCust.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_rekap_customer), true).apply();
            mSwitchRekapCust.setChecked(true);
            mTvRekapCust.setText("Aktif");
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_rekap_customer), false).apply();
            mSwitchRekapCust.setChecked(false);
            mTvRekapCust.setText("Tidak Aktif");
        }
    }

    /**
     * Same toggle pattern for the item recap, also bound by a raw resource id.
     */
    @OnClick(2131297278)
    public void rekapItem() {
        if (!mSwitchRekapItem.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_rekap_item), true).apply();
            mSwitchRekapItem.setChecked(true);
            mTvRekapItem.setText("Aktif");
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_rekap_item), false).apply();
            mSwitchRekapItem.setChecked(false);
            mTvRekapItem.setText("Tidak Aktif");
        }
    }

    /**
     * Same toggle pattern for the invoice recap, also bound by a raw resource id.
     */
    @OnClick(2131297277)
    public void rekapFaktur() {
        if (!mSwitchRekapFaktur.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_rekap_faktur), true).apply();
            mSwitchRekapFaktur.setChecked(true);
            mTvRekapFaktur.setText("Aktif");
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_rekap_faktur), false).apply();
            mSwitchRekapFaktur.setChecked(false);
            mTvRekapFaktur.setText("Tidak Aktif");
        }
    }

    /**
     * Card click for the sales-confirm flag, bound by a raw resource id; setChecked also runs the
     * switch listener, which saves the same value.
     */
    @OnClick(2131297268)
    public void loadKonfirSale(){
        if (!mSwitchKonfirSales.isChecked()) {
            mSwitchKonfirSales.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), true).apply();
        } else {
            mSwitchKonfirSales.setChecked(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false).apply();
        }
    }

    /**
     * Opens the orientation list with the stored value marked. A pick saves the orientation, sets
     * the changed flag and shows a non-cancelable info dialog whose positive button calls
     * finishAffinity, which finishes this activity and the ones below it in the task that share
     * its affinity.
     */
    @OnClick(R.id.fragment_settingpos_cdOri)
    public void showDialogOrientation() {
        orientation = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_screen_orientation), "Landscape");

        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), orientation, "orientation" ,mListOri);
        // mListPosition is shared with the other list dialogs, so the index passed here may come
        // from a pick in another list; the adapter uses it only to make a row's icon visible.
        mDialogAdapter.lastUrutkan = mListPosition;

        // The callback is set after the dialog is shown; until then ViewHolder.onClick returns
        // early because mCallback is null.
        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

        mDialogAdapter.setCallback(new UrutkanListContentAdapterPos.Callback() {
            @Override
            public void onItemClicked(int position) {
                mTvOri.setText(mListOri.get(position));

                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;

                // The saved value is normalized: any entry other than "Portrait" is stored as
                // "Landscape".
                PreferenceManager.getDefaultSharedPreferences(context).edit().
                        putString(getResources().getString(R.string.pref_screen_orientation),
                                mListOri.get(position).equals("Portrait") ? "Portrait" : "Landscape").apply();

                // This fragment sets the orientation-changed flag to true only here.
                PreferenceManager.getDefaultSharedPreferences(context).edit().
                        putBoolean(getResources().
                                getString(R.string.pref_is_change_screen_orientation), true).apply();
                mDialog.dismiss();

                MaterialDialog dialog = DialogBuilder.showInfoDialogs(getActivity(), "", "Pengaturan Tersimpan !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().finishAffinity();
                    }
                });
                // With both calls the dialog can't be closed by a touch outside or by the back
                // key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Card click for confirm-customer; setChecked runs the switch listener, which also saves the
     * flag and runs the staggered card animations.
     */
    @OnClick(R.id.fragment_settingpos_cdConfirmCust)
    public void loadKonfirCust() {
        if (!mSwitchKonfirCust.isChecked()) {
            mSwitchKonfirCust.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), true).apply();

        } else {
            mSwitchKonfirCust.setChecked(false);

            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false).apply();

        }
    }

    /**
     * Card click for line wrapping, with the same toggle pattern; the switch listener saves the
     * same value again.
     */
    @OnClick(R.id.fragment_settingpos_cdMultiline)
    public void checkedMultiLine() {
        if (!mSwitchMultiLine.isChecked()) {
            mSwitchMultiLine.setChecked(true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_key_wrap), true).apply();

        } else {
            mSwitchMultiLine.setChecked(false);

            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putBoolean(getResources().getString(R.string.pref_key_wrap), false).apply();
        }

    }

    /**
     * Checks the stored confirm flag, not the switch state; when it is false the click does
     * nothing. The callback only updates the label, because the adapter saves the pick under its
     * "customer" tag.
     */
    @OnClick(R.id.fragment_settingpos_cdCust)
    public void loadCustomer() {
        loadConfirmCust = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);

        if (loadConfirmCust) {
            custVal = PreferenceManager.getDefaultSharedPreferences(context).
                    getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "");

            mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), custVal, "customer" ,mListCust);
            mDialogAdapter.lastUrutkan = mListPosition;

            final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

            mDialogAdapter.setCallback(new UrutkanListContentAdapterPos.Callback() {
                @Override
                public void onItemClicked(int position) {
                    mTextLoadCustomer.setText(mListCust.get(position));

                    mListPosition = position;
                    mDialogAdapter.lastUrutkan = mListPosition;

                    mDialog.dismiss();
                }
            });

        }
    }

    /**
     * Opens the preset list with the stored preset marked; the adapter saves the pick under its
     * "presetbuka" tag and the callback only updates the label.
     */
    @OnClick(R.id.fragment_settingpos_cdPresetbukaKasir)
    public void showDialogBukaKasir() {
        presetBukaKasir = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_util_presetKasir), "");

        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), presetBukaKasir, "presetbuka" ,mListKasir);
        mDialogAdapter.lastUrutkan = mListPosition;

        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

        mDialogAdapter.setCallback(new UrutkanListContentAdapterPos.Callback() {
            @Override
            public void onItemClicked(int position) {
                mTextpresetBukaKasir.setText(mListKasir.get(position));
                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;

                mDialog.dismiss();
            }
        });

    }

    /**
     * The picker opens only when the stored image-loading flag is off; otherwise the click is
     * ignored.
     */
    @OnClick(R.id.fragment_settingpos_cdPilihWarna)
    public void colorPicker() {
        loadImage = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(getResources().getString(R.string.pref_key_load_images), false);

        if (!loadImage) {
            colorPickerDialog();
        }
    }

    /**
     * Opens the font list with the stored value marked; the adapter saves the pick under its
     * "font" tag.
     */
    @OnClick(R.id.fragment_settingpos_cdFont)
    public void showUrutkanDialog() {
        fontVal = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_key_font), "");

        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), fontVal, "font", mListFont);
        mDialogAdapter.lastUrutkan = mListPosition;

        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

        mDialogAdapter.setCallback(new UrutkanListContentAdapterPos.Callback() {
            @Override
            public void onItemClicked(int position) {
                settingPostEt.setText(mListFont.get(position));

                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;
                mDialog.dismiss();
            }
        });

    }

    /**
     * Opens the table list with the stored value marked; the adapter saves the pick under its
     * "aturmeja" tag.
     */
    @OnClick(R.id.fragment_settingpos_cdAturmeja)
    public void showAturMeja() {

        totalMeja = PreferenceManager.getDefaultSharedPreferences(context).
                getString(getResources().getString(R.string.pref_util_lpTable), "");

        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), totalMeja, "aturmeja" ,mListMeja);
        mDialogAdapter.lastUrutkan = mListPosition;

        final MaterialDialog mDialog = DialogBuilder.showListDialog(getActivity(), mDialogAdapter);

        mDialogAdapter.setCallback(new UrutkanListContentAdapterPos.Callback() {
            @Override
            public void onItemClicked(int position) {
                mTextAturMeja.setText(mListMeja.get(position));

                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;

                mDialog.dismiss();
            }
        });

    }

    /**
     * Opens the picker seeded with the current color field, and its alpha slider is shown, so the
     * result carries an alpha channel. Each reported color updates the field and the swatch, hides
     * the hint and is saved as an int right away.
     */
    public void colorPickerDialog() {
        colorPickerDialog = new ColorPickerDialog(getActivity(), color);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int mColor) {
                color = mColor;
                relativeLayoutColor.setBackgroundColor(color);
                mTextHintColor.setVisibility(View.GONE);
                PreferenceManager.getDefaultSharedPreferences(context).edit().
                        putInt(getResources().getString(R.string.pref_key_set_bgcolor_noimage), color).apply();
            }
        });

        colorPickerDialog.show();
    }

    /**
     * Adapter for the single-choice list dialogs. The stored value is marked by text match, a
     * tapped row is saved under the preference key picked by SettingMenu, and the row's position
     * goes to the Callback.
     */
    public static class UrutkanListContentAdapterPos extends RecyclerView.Adapter<UrutkanListContentAdapterPos.ViewHolder> {

        Context context;
        private Callback mCallback;
        private List<String> mList = new ArrayList<>();

        /**
         * StringVal is the stored value to mark. SettingMenu is the tag that selects the
         * preference key in onClick (font, customer, aturmeja, presetbuka or orientation); any
         * other tag saves nothing.
         */
        private String StringVal = "";
        private String SettingMenu = "";
        /**
         * The last holder bound at each position. onClick walks it to reset every row before
         * highlighting the tapped one; a recycled holder stays under its old key too, so one
         * holder can appear under several keys.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;

        /**
         * Keeps the caller's list object rather than a copy, so positions reported to the callback
         * index the fragment's list directly.
         */
        public UrutkanListContentAdapterPos(Context context,String mStringVal, String mSettingMenu, List<String> mList) {
            this.context = context;
            StringVal = mStringVal;
            SettingMenu = mSettingMenu;
            this.mList = mList;
        }

        public void setCallback(Callback callback) {
            mCallback = callback;
        }

        @Override
        public UrutkanListContentAdapterPos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder's fields are bound in the ViewHolder constructor, which also attaches the
            // click listener.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialogsetting_rvcontent, parent, false);
            ButterKnife.bind(v);
            return new UrutkanListContentAdapterPos.ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(UrutkanListContentAdapterPos.ViewHolder holder, int position) {
            // Every bind resets the icon to unchecked first, because holders are reused; only a
            // row whose text equals StringVal gets the checked icon. For example, with list
            // ["A","B"] and StringVal "B", row 1 is checked.
            holder.mTvItem.setText(mList.get(position));
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }

            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }

            // Only ever sets the icon VISIBLE and never hides it, so on a reused holder the icon
            // keeps its inflated or last-set visibility.
            if (position == lastUrutkan) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            // Records this holder for the reset loop in onClick.
            mListViewHolder.put(position, holder);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * A non-static inner class, so it reads the enclosing adapter's map, list, tag and context
         * directly; mAdapter is that same adapter, passed in from onCreateViewHolder, and is used
         * for the callback.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            UrutkanListContentAdapterPos mAdapter;

            public ViewHolder(View view, UrutkanListContentAdapterPos adapter) {
                super(view);
                mAdapter = adapter;
                ButterKnife.bind(this, view);
                // Only the ripple view listens for clicks, and onClick checks that it is the
                // source.
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Without a callback, a tap neither highlights the row nor saves anything.
                if (mAdapter.mCallback == null) return;
                if (view == mRpSetting) {
                    // The order is: reset every recorded row, run the callback (each of the
                    // fragment's callbacks dismisses the dialog), then highlight this row and save
                    // its text.
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder mHolder = entry.getValue();
                        mHolder.mTvItem.setTextColor(Color.parseColor("#212121"));
                        mHolder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);

                    // The tag decides the preference key, matched by exact string comparison
                    // against the value given to the constructor.
                    if (SettingMenu.equals("font")) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().
                                putString(context.getResources().getString(R.string.pref_key_font), mList.get(getAdapterPosition())).apply();

                    } else if (SettingMenu.equals("customer")) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().
                                putString(context.getResources().getString(R.string.pref_util_lpChoose_Cust), mList.get(getAdapterPosition())).apply();

                    } else if (SettingMenu.equals("aturmeja")) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().
                                putString(context.getResources().getString(R.string.pref_util_lpTable), mList.get(getAdapterPosition())).apply();

                    } else if (SettingMenu.equals("presetbuka")) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().
                                putString(context.getResources().getString(R.string.pref_util_presetKasir), mList.get(getAdapterPosition())).apply();
                    } else if (SettingMenu.equals("orientation")) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().
                                putString(context.getResources().getString(R.string.pref_screen_orientation),
                                        mList.get(getAdapterPosition())).apply();
                    }

                    // Shows the picked text briefly; the "" + makes the argument a String.
                    Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Receives the adapter position of the tapped row; it runs before the adapter saves the
         * value and before the row is highlighted.
         */
        public interface Callback {
            void onItemClicked(int position);
        }

    }
}
