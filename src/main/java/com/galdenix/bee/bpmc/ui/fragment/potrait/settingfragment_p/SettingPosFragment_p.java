/*
 * A settings screen that reads point-of-sale preferences from the default SharedPreferences, shows
 * them in switches and text rows, and writes each change back at once. Switches and their
 * surrounding cards edit the same boolean keys: a card click flips its switch, and the switch
 * listener then persists the value and runs any show/hide animation. Text settings open a list
 * dialog built on UrutkanListContentAdapterPos. The adapter's row click stores the chosen string
 * under the key picked by its menu tag, and the fragment's callback updates the label and closes
 * the dialog. A colour picker stores the background colour used when image loading is off.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import static androidx.preference.PreferenceManager.getDefaultSharedPreferences;
import static com.galdenix.bee.bpmc.ui.dialog.DialogBuilder.showInfoDialogs;
import static com.galdenix.bee.bpmc.ui.dialog.DialogBuilder.showListDialog;

public class SettingPosFragment_p extends Fragment {

    private Context context;
    ColorPickerDialog colorPickerDialog;
    String[] mListDataFont;
    String[] mListDataCust;
    String[] mListDataMeja;
    String[] mListDataKasir;
    String[] mListDataOri;
    private ArrayList<String> mListMeja;
    private ArrayList<String> mListFont;
    private ArrayList<String> mListCust;
    private ArrayList<String> mListKasir;
    private ArrayList<String> mListOri;
    private Boolean multiLineVal;
    private Boolean colorEnabled;
    private Boolean loadImage;
    private Boolean loadConfirmCust;
    private Boolean loadConfirmSales;
    private Boolean rekapItem;
    private Boolean rekapCust;
    private Boolean rekapFaktur;
    /**
     * Filled from preferences in initListener and reread before each dialog opens, so a dialog
     * always marks the currently stored choice.
     */
    private String totalMeja = "";
    private String custVal;
    private String fontVal = "";
    private String loadCust = "";
    private String presetBukaKasir;
    private Animation animationFadeOut1;
    private Animation animationFadeOut2;
    private Animation animationFadeOut3;
    private Animation animationFadeIn1;
    private Animation animationFadeIn2;
    private Animation animationFadeIn3;
    /**
     * Replaced in initListener by the stored colour. There, 0 is the default and means no colour
     * has been saved yet.
     */
    int color = Color.parseColor("#808080");
    private UrutkanListContentAdapterPos mDialogAdapter;
    /**
     * Shared by every list dialog on this screen, so the row last picked in any dialog becomes the
     * lastUrutkan of whichever dialog opens next.
     */
    private Integer mListPosition = 0;
    private String orientation;
    /**
     * Main-looper handlers whose queued hide steps can be cancelled as a group with
     * removeCallbacksAndMessages when the matching switch is turned back on.
     */
    private final Handler mCustHideHandler = new Handler(Looper.getMainLooper());
    private final Handler mColorHideHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.fragment_settingpos_aturmeja)
    TextView mTextAturMeja;
    @BindView(R.id.fragment_settingpos_font)
    TextView settingPostEt;
    @BindView(R.id.switchKonfirCust)
    Switch mSwitchKonfirCust;
    @BindView(R.id.switchKonfirSales)
    Switch mSwitchKonfirSales;
    @BindView(R.id.fragment_settingpos_presetBukaKasir)
    TextView mTextpresetBukaKasir;
    @BindView(R.id.switchColorEnabled)
    Switch mSwitchColor;
    @BindView(R.id.textHint_colorPicker)
    TextView mTextHintColor;
    @BindView(R.id.fragment_settingpos_loadcustomer)
    TextView mTextLoadCustomer;
    @BindView(R.id.rl_colorpicker)
    RelativeLayout relativeLayoutColor;
    @BindView(R.id.fragment_settingpos_cdCust)
    CardView cardViewCust;
    @BindView(R.id.fragment_settingpos_cdPresetbukaKasir)
    CardView cardViewPresetBukaKasir;
    @BindView(R.id.fragment_settingpos_cdAturmeja)
    CardView cardViewAturmeja;
    @BindView(R.id.fragment_settingpos_cdOri)
    CardView cardViewOri;
    @BindView(R.id.fragment_settingpos_cdConfirmsales)
    CardView cardViewConfirmSales;
    @BindView(R.id.fragment_settingpos_cdConfirmCust)
    CardView cardViewConfirmCust;
    @BindView(R.id.fragment_settingpos_cdPilihWarna)
    CardView cardViewPilihWarna;
    @BindView(R.id.ripplecdCust)
    RippleView rpCdCust;
    @BindView(R.id.ripplecdAturMeja)
    RippleView rpCdAturMeja;
    @BindView(R.id.switchRekapItem)
    Switch mSwitchRekapItem;
    @BindView(R.id.switchRekapCust)
    Switch mSwitchRekapCust;
    @BindView(R.id.switchRekapFaktur)
    Switch mSwitchRekapFaktur;
    @BindView(R.id.fragment_settingpos_rekapItem)
    TextView mTvRekapItem;
    @BindView(R.id.fragment_settingpos_rekapCust)
    TextView mTvRekapCust;
    @BindView(R.id.fragment_settingpos_tvRekapFaktur)
    TextView mTvRekapFaktur;
    @BindView(R.id.ripplecdConfirmCust)
    RippleView rpCdConfirmCust;
    @BindView(R.id.ripplecdOri)
    RippleView rpCdOri;
    @BindView(R.id.fragment_settingpos_ori)
    TextView mTvOri;
    @BindView(R.id.switchMultiLine)
    Switch mSwitchMultiLine;
    @BindView(R.id.ripplecdMuatGambar)
    RippleView rpCdMuatGambar;
    @BindView(R.id.ripplecdPresetBukaKasir)
    RippleView rpCdPresetBukaKasir;
    @BindView(R.id.ripplecdFont)
    RippleView rpCdFont;
    @BindView(R.id.ripplecdMultiLine)
    RippleView rpCdMultiline;
    @BindView(R.id.tv_lblCust)
    TextView mTvlblCust;
    @BindView(R.id.tv_lblSetWarna)
    TextView mTvlblSetWarna;
    @BindView(R.id.fragment_settingpos_cdMuatGambar)
    CardView cardViewMuatGambar;
    @BindView(R.id.fragment_settingpos_cdMultiline)
    CardView cardViewMultiline;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters. Views must be bound before anything touches them, animations must
        // exist before the listeners use them, and switches are set from preferences before any
        // listener is attached. That way restoring saved state does not write preferences back or
        // start animations.
        final View view = inflater.inflate(R.layout.fragment_setting_pos, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        initViews();
        initListener();
        OnChangeListener();
        return view;
    }

    public void initViews() {
        // Each card gets its own Animation instance, so fading one card does not restart or share
        // timing with another card that is still animating.
        animationFadeIn1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);
        animationFadeIn3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_fade_in);

        animationFadeOut1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);
        animationFadeOut3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_fade_out);


        // Option lists for the list dialogs, copied into ArrayLists that the adapter indexes by
        // row position.
        mListDataFont = context.getResources().getStringArray(R.array.pref_list_font_size);
        mListDataCust = context.getResources().getStringArray(R.array.pref_choose_cust);
        mListDataMeja = context.getResources().getStringArray(R.array.pref_list_totMeja);
        mListDataKasir = context.getResources().getStringArray(R.array.pref_list_presetkasir);
        mListDataOri = context.getResources().getStringArray(R.array.pref_list_orientation);

        mListFont = new ArrayList<>(Arrays.asList(mListDataFont));
        mListCust = new ArrayList<>(Arrays.asList(mListDataCust));
        mListMeja = new ArrayList<>(Arrays.asList(mListDataMeja));
        mListKasir = new ArrayList<>(Arrays.asList(mListDataKasir));
        mListOri = new ArrayList<>(Arrays.asList(mListDataOri));
    }

    public void initListener() {
        // Empty strings are the defaults for text settings, so an unset value shows an empty label
        // and matches no row in the dialog.
        fontVal = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_key_font), "");
        multiLineVal = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_key_wrap), false);
        totalMeja = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_util_lpTable), "");

        loadCust = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "");
        presetBukaKasir = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_util_presetKasir), "");
        loadImage = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_key_load_images), false);
        rekapCust = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_rekap_customer), true);
        rekapItem = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_rekap_item), true);
        rekapFaktur = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_rekap_faktur), false);
        loadConfirmCust = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);
        loadConfirmSales = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false);
        // With default 0, the colour branches below leave the swatch untouched when nothing is
        // saved.
        color = getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
        orientation = getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_screen_orientation), "Landscape");
        mTextpresetBukaKasir.setText(presetBukaKasir);
        mTextLoadCustomer.setText(loadCust);
        mTextAturMeja.setText(totalMeja);
        settingPostEt.setText(fontVal);
        // Any stored value other than exactly "Portrait" is shown as "Landscape".
        mTvOri.setText(orientation.equals("Portrait") ? "Portrait" : "Landscape");
        // Both this block and the customer block below colour mTvlblCust. The customer block runs
        // second, so its colour is the one that remains.
        if (loadConfirmSales){
            mSwitchKonfirSales.setChecked(true);
            mTvlblCust.setTextColor(getResources().getColor(R.color.primary_text));
        }else {
            mSwitchKonfirSales.setChecked(false);
            mTvlblCust.setTextColor(getResources().getColor(R.color.secondary_text));

        }
        // Customer selection and table count are shown only while customer confirmation is
        // enabled. Here they are shown or hidden with no animation because this is the initial
        // state.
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

        // The colour card is shown only when image loading is off. With image loading on, the card
        // keeps its layout visibility.
        if (loadImage) {
            mSwitchColor.setChecked(true);
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.secondary_text));
        } else {
            mSwitchColor.setChecked(false);
            cardViewPilihWarna.setVisibility(View.VISIBLE);
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.primary_text));
            // When no colour is saved, the swatch keeps its layout background and the hint stays
            // visible.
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

        if (rekapItem) {
            mTvRekapItem.setText("Aktif");
            mSwitchRekapItem.setChecked(true);
        } else {
            mTvRekapItem.setText("Tidak Aktif");
            mSwitchRekapItem.setChecked(false);
        }

        if (rekapCust) {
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
     * Registers the switch listeners. Every switch change, whether from a direct toggle or from
     * setChecked in a click handler, passes through here and is persisted with apply().
     */
    public void OnChangeListener() {
        mSwitchKonfirCust.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mTvlblCust.setTextColor(getResources().getColor(R.color.primary_text));
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), true).apply();
                // Cancels hide steps still queued from an earlier uncheck, so a quick off-then-on
                // does not hide the cards after they have been shown again.
                mCustHideHandler.removeCallbacksAndMessages(null);
                cardViewCust.startAnimation(animationFadeIn1);
                cardViewCust.setVisibility(View.VISIBLE);
                rpCdCust.setVisibility(View.VISIBLE);
                // The table card appears one second after the customer card, giving a staggered
                // reveal. This delay is posted on a new Handler, not on mCustHideHandler.
                new Handler().postDelayed(() -> {
                    cardViewAturmeja.startAnimation(animationFadeIn2);
                    cardViewAturmeja.setVisibility(View.VISIBLE);
                    rpCdAturMeja.setVisibility(View.VISIBLE);
                }, 1000);

            } else {
                mTvlblCust.setTextColor(getResources().getColor(R.color.secondary_text));
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false).apply();
                // Staggered hide: at 0 ms the customer card fades out; at 1000 ms it is set GONE
                // and the table card starts fading; at 2000 ms the table card is set GONE.
                cardViewCust.startAnimation(animationFadeOut1);
                Handler handler = mCustHideHandler;
                handler.postDelayed(() -> {
                    cardViewCust.setVisibility(View.GONE);
                    rpCdCust.setVisibility(View.GONE);
                    cardViewAturmeja.startAnimation(animationFadeOut2);
                }, 1000);
                handler.postDelayed(() -> {
                    cardViewAturmeja.setVisibility(View.GONE);
                    rpCdAturMeja.setVisibility(View.GONE);
                }, 2000);
            }
        });

        mSwitchKonfirSales.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), true).apply();
            } else {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false).apply();
            }
        });

        mSwitchMultiLine.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_wrap), true).apply();
            } else {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_wrap), false).apply();
            }
        });

        mSwitchColor.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Rereads the saved colour so the swatch shows the latest value, including one just
            // picked in the colour dialog.
            color = getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.pref_key_set_bgcolor_noimage), 0);
            if (checked) {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_load_images), true).apply();
                // With image loading on, the swatch resets to white with the hint shown, then the
                // card fades out and is set GONE after 1000 ms.
                relativeLayoutColor.setBackgroundColor(Color.WHITE);
                mTextHintColor.setVisibility(View.VISIBLE);
                cardViewPilihWarna.startAnimation(animationFadeOut3);
                mColorHideHandler.postDelayed(() ->
                        cardViewPilihWarna.setVisibility(View.GONE), 1000);

            } else {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_load_images), false).apply();
                if (color != 0) {
                    relativeLayoutColor.setBackgroundColor(color);
                    mTextHintColor.setVisibility(View.GONE);
                }
                // Drops a pending GONE from a recent check, so the card stays visible once it
                // fades back in.
                mColorHideHandler.removeCallbacksAndMessages(null);
                cardViewPilihWarna.startAnimation(animationFadeIn3);
                cardViewPilihWarna.setVisibility(View.VISIBLE);
            }
        });

        mSwitchRekapCust.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_customer), true).apply();
                mTvRekapCust.setText("Aktif");
            } else {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_customer), false).apply();
                mTvRekapCust.setText("Tidak Aktif");
            }
        });

        mSwitchRekapItem.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_item), true).apply();
                mTvRekapItem.setText("Aktif");
            } else {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_item), false).apply();
                mTvRekapItem.setText("Tidak Aktif");
            }
        });

        mSwitchRekapFaktur.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_faktur), true).apply();
                mTvRekapFaktur.setText("Aktif");
            } else {
                getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_faktur), false).apply();
                mTvRekapFaktur.setText("Tidak Aktif");
            }
        });

    }


    /**
     * Card click for the customer recap. setChecked here also fires the switch listener, which
     * writes the same key and label a second time with the same value.
     */
    @OnClick(2131297276)
    public void rekapCust() {
        if (!mSwitchRekapCust.isChecked()) {
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_customer), true).apply();
            mSwitchRekapCust.setChecked(true);
            mTvRekapCust.setText("Aktif");
        } else {
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_customer), false).apply();
            mSwitchRekapCust.setChecked(false);
            mTvRekapCust.setText("Tidak Aktif");
        }
    }

    @OnClick(2131297278)
    public void rekapItem() {
        if (!mSwitchRekapItem.isChecked()) {
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_item), true).apply();
            mSwitchRekapItem.setChecked(true);
            mTvRekapItem.setText("Aktif");
        } else {
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_item), false).apply();
            mSwitchRekapItem.setChecked(false);
            mTvRekapItem.setText("Tidak Aktif");
        }
    }

    @OnClick(2131297277)
    public void rekapFaktur() {
        if (!mSwitchRekapFaktur.isChecked()) {
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_faktur), true).apply();
            mSwitchRekapFaktur.setChecked(true);
            mTvRekapFaktur.setText("Aktif");
        } else {
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_rekap_faktur), false).apply();
            mSwitchRekapFaktur.setChecked(false);
            mTvRekapFaktur.setText("Tidak Aktif");
        }
    }

    /**
     * Card click that flips the image-loading switch. The switch listener then runs the
     * colour-card animation and reloads the colour, and this method additionally sets the label
     * colour.
     */
    @OnClick(2131297869)
    public void loadImage() {
        if (!mSwitchColor.isChecked()) {
            mSwitchColor.setChecked(true);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_load_images), true).apply();
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.secondary_text));
            mTextHintColor.setVisibility(View.VISIBLE);
        } else {
            mSwitchColor.setChecked(false);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_load_images), false).apply();
            mTvlblSetWarna.setTextColor(getResources().getColor(R.color.primary_text));
            if (color != 0) {
                relativeLayoutColor.setBackgroundColor(color);
                mTextHintColor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Card click for sales confirmation. The preference write duplicates the one made by the
     * switch listener that setChecked triggers.
     */
    @OnClick(2131297268)
    public void loadKonfirSale() {
        if (!mSwitchKonfirSales.isChecked()) {
            mSwitchKonfirSales.setChecked(true);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), true).apply();
        } else {
            mSwitchKonfirSales.setChecked(false);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_sales), false).apply();
        }
    }

    /**
     * Card click for customer confirmation. setChecked triggers the listener, which runs the
     * staggered show or hide of the customer and table cards.
     */
    @OnClick(2131297859)
    public void loadKonfirCust() {
        if (!mSwitchKonfirCust.isChecked()) {
            mSwitchKonfirCust.setChecked(true);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), true).apply();
        } else {
            mSwitchKonfirCust.setChecked(false);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false).apply();
        }
    }

    @OnClick(2131297870)
    public void checkedMultiLine() {
        if (!mSwitchMultiLine.isChecked()) {
            mSwitchMultiLine.setChecked(true);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_wrap), true).apply();
        } else {
            mSwitchMultiLine.setChecked(false);
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_key_wrap), false).apply();
        }

    }

    /**
     * Opens the customer choice list, but only while customer confirmation is enabled in
     * preferences.
     */
    @OnClick(2131297861)
    public void loadCustomer() {
        // The assignment inside the condition also refreshes loadConfirmCust with the stored flag.
        if (loadConfirmCust =getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust),false)) {
            custVal = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_util_lpChoose_Cust),"");
            // The stored value is passed in so the adapter can mark the matching row checked. The
            // adapter persists the choice itself on row click.
            mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), custVal, "customer", mListCust);
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(position -> {
                mTextLoadCustomer.setText(mListCust.get(position));
                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;
                mDialog.dismiss();
            });
        }
    }

    /**
     * Opens the orientation list. The value passed in is the stored one, defaulting to
     * "Landscape".
     */
    @OnClick(2131297871)
    public void showDialogOrientation() {
        orientation = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_screen_orientation),"Landscape");
        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), orientation, "orientation", mListOri);
        mDialogAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = showListDialog(getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(position -> {
            mTvOri.setText(mListOri.get(position));
            mListPosition = position;
            mDialogAdapter.lastUrutkan = mListPosition;
            // Stores "Portrait" only for an exact match and "Landscape" for any other row, then
            // raises the orientation-changed flag for code that reads it.
            getDefaultSharedPreferences(context).edit().putString(getResources().getString(R.string.pref_screen_orientation), mListOri.get(position).equals("Portrait") ? "Portrait" : "Landscape").apply();
            getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.pref_is_change_screen_orientation), true).apply();
            mDialog.dismiss();
            MaterialDialog dialog = showInfoDialogs(getActivity(), "", "Pengaturan Tersimpan !");
            // The info dialog cannot be dismissed by touching outside or by back. Its positive
            // button calls finishAffinity, which finishes this activity and the ones beneath it in
            // the task.
            dialog.getBuilder().onPositive((materialDialog, dialogAction) -> getActivity().finishAffinity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        });
    }

    /**
     * Opens the preset list for opening the till. The adapter's "presetbuka" tag makes a row click
     * store the pick under pref_util_presetKasir.
     */
    @OnClick(2131297876)
    public void showDialogBukaKasir() {
        presetBukaKasir = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_util_presetKasir),"");
        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), presetBukaKasir, "presetbuka", mListKasir);
        mDialogAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = showListDialog(getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(position -> {
            mTextpresetBukaKasir.setText(mListKasir.get(position));
            mListPosition = position;
            mDialogAdapter.lastUrutkan = mListPosition;
            mDialog.dismiss();
        });
    }

    /**
     * Opens the colour picker only when image loading is off in preferences, matching the colour
     * card being visible.
     */
    @OnClick(2131297875)
    public void colorPicker() {
        loadImage = getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_key_load_images),false);
        if (!loadImage){
            colorPickerDialog();
        }
    }



    /**
     * Opens the font-size list. The "font" tag makes a row click store the pick under
     * pref_key_font.
     */
    @OnClick(2131297862)
    public void showUrutkanDialog() {
        fontVal = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_key_font),"");
        mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), fontVal, "font", mListFont);
        mDialogAdapter.lastUrutkan = mListPosition;
        final MaterialDialog mDialog = showListDialog(getActivity(), mDialogAdapter);
        mDialogAdapter.setCallback(position -> {
            settingPostEt.setText(mListFont.get(position));
            mListPosition = position;
            mDialogAdapter.lastUrutkan = mListPosition;
            mDialog.dismiss();
        });
    }

    /**
     * Opens the table-count list. The "aturmeja" tag makes a row click store the pick under
     * pref_util_lpTable.
     */
    @OnClick(2131297857)
    public void showAturMeja() {
        totalMeja = getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_util_lpTable), "");
            mDialogAdapter = new UrutkanListContentAdapterPos(getActivity(), totalMeja, "aturmeja", mListMeja);
            mDialogAdapter.lastUrutkan = mListPosition;
            final MaterialDialog mDialog = showListDialog(getActivity(), mDialogAdapter);
            mDialogAdapter.setCallback(position -> {
                mTextAturMeja.setText(mListMeja.get(position));
                mListPosition = position;
                mDialogAdapter.lastUrutkan = mListPosition;
                mDialog.dismiss();
            });



    }

    public void colorPickerDialog() {
        // Starts from the current colour field, which is 0 when nothing has been saved.
        colorPickerDialog = new ColorPickerDialog(getActivity(), color);
        colorPickerDialog.setAlphaSliderVisible(true);
        // Each reported colour is applied to the swatch, hides the hint, and is saved at once
        // under the no-image background key.
        colorPickerDialog.setOnColorChangedListener(color1 -> {
                    color = color1;
                    relativeLayoutColor.setBackgroundColor(color);
                    mTextHintColor.setVisibility(View.GONE);
                    getDefaultSharedPreferences(context).edit().putInt(getResources()
                            .getString(R.string.pref_key_set_bgcolor_noimage), color).apply();
                }
        );
        colorPickerDialog.show();
    }



    /**
     * RecyclerView adapter for the setting list dialogs. It shows one row per string with a radio
     * icon, and on click it reports the position and stores the chosen string under the preference
     * key selected by SettingMenu.
     */
    public static class UrutkanListContentAdapterPos extends RecyclerView.Adapter<UrutkanListContentAdapterPos.ViewHolder> {
        private List<String> mList = new ArrayList<>();
        private String StringVal = "";
        private String SettingMenu = "";
        private Callback mCallback;
        /**
         * Tracks every holder bound so far by position, so a click can reset the highlight and
         * icon of all of them before marking the clicked row.
         */
        private HashMap<Integer, ViewHolder> mListViewHolder = new HashMap<>();
        /**
         * lastPeriode stays -1, which no position matches. lastUrutkan is set by the fragment to
         * the shared mListPosition.
         */
        private Integer lastPeriode = -1;
        private Integer lastUrutkan = lastPeriode;
        Context context;
        /**
         * Stringval is the currently stored value, used to check the matching row. setting_menu
         * must be one of the tags tested in onClick, or a click stores nothing.
         */
        public UrutkanListContentAdapterPos(Context context, String Stringval, String setting_menu, List<String> list) {
            this.context = context;
            this.StringVal = Stringval;
            this.SettingMenu = setting_menu;
            this.mList = list;
        }

        public void setCallback(Callback callback) {
            this.mCallback = callback;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogsetting_rvcontent, parent, false);

            ButterKnife.bind(view);
            return new ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.mTvItem.setText(mList.get(position));
            holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
            // The icon is reset to unchecked first because holders are reused. Then it is checked
            // only when the row text equals the stored value. For example, with stored value
            // "Portrait", only the "Portrait" row shows checked.
            if (mList.get(position).equals(StringVal)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
            }
            // These two tests set only visibility, never the checked image. The checked image is
            // decided solely by the string comparison above.
            if (position == lastPeriode) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            if (position == lastUrutkan){
                holder.mIvIcon.setVisibility(View.VISIBLE);
            }
            // Overwrites any earlier holder recorded for the same position.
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
         * Inner, non-static class, so it reads the enclosing adapter's holder map, list, menu tag
         * and context directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.rippleDialogSetting)
            RippleView mRpSetting;
            @BindView(R.id.dialog_rvcontentSetting_ivIcon)
            ImageView mIvIcon;
            @BindView(R.id.dialog_rvcontentSetting_tvItem)
            TextView mTvItem;
            UrutkanListContentAdapterPos mAdapter;

            public ViewHolder(View itemView, UrutkanListContentAdapterPos adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
                mRpSetting.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With no callback set, clicks do nothing at all, including no preference write.
                if (mAdapter.mCallback == null) return;
                if (v == mRpSetting) {
                    // Clears highlight and radio state on every recorded holder, so only the
                    // clicked row ends up marked.
                    for (Map.Entry<Integer, ViewHolder> entry : mListViewHolder.entrySet()) {
                        ViewHolder holder = entry.getValue();
                        holder.mTvItem.setTextColor(Color.parseColor("#212121"));

                        holder.mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_unchecked);
                    }
                    // The callback runs first. In the fragment it updates the label, records the
                    // position and dismisses the dialog, before the row is highlighted and the
                    // choice is saved below.
                    mAdapter.mCallback.onItemClicked(getAdapterPosition());
                    mTvItem.setTextColor(Color.parseColor("#9a000c"));
                    mIvIcon.setImageResource(R.drawable.ic_action_radiobutton_checked);
                    // Store the chosen value under the preference key of the setting this list edits
                    if (SettingMenu.equals("font")){
                        getDefaultSharedPreferences(context).edit()
                                .putString(context.getResources().getString(R.string.pref_key_font),mList.get(getAdapterPosition()))
                                .apply();
                    }else if(SettingMenu.equals("customer")){
                        getDefaultSharedPreferences(context).edit()
                                .putString(context.getResources().getString(R.string.pref_util_lpChoose_Cust),mList.get(getAdapterPosition()))
                                .apply();
                    }else if (SettingMenu.equals("aturmeja")){
                        getDefaultSharedPreferences(context).edit()
                                .putString(context.getResources().getString(R.string.pref_util_lpTable),mList.get(getAdapterPosition()))
                                .apply();
                    }else if (SettingMenu.equals("presetbuka")){
                        getDefaultSharedPreferences(context).edit()
                                .putString(context.getResources().getString(R.string.pref_util_presetKasir),mList.get(getAdapterPosition()))
                                .apply();
                    }else if (SettingMenu.equals("orientation")){
                        // For orientation, the fragment's callback has already written its
                        // normalised value. This write follows it with the list text itself.
                        getDefaultSharedPreferences(context).edit()
                                .putString(context.getResources().getString(R.string.pref_screen_orientation),mList.get(getAdapterPosition()))
                                .apply();
                    }
                    // Concatenating with "" turns the item into the CharSequence that Toast needs.
                    Toast.makeText(context, "" + mList.get(getAdapterPosition()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Implemented by the fragment's lambdas. It receives the adapter position of the clicked
         * row.
         */
        public interface Callback {
            void onItemClicked(int position);
        }
    }

}
