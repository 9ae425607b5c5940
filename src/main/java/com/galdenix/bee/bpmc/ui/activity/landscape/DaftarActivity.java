/*
 * Runs a two-step sign-up form with a third mode for changing the phone number, sending each step
 * to a remote API through Retrofit calls. On start it loads cities from the local database and
 * business categories from default SharedPreferences, downloading both with RxJava if either is
 * missing. Text watchers keep the field values and the red error labels up to date.
 * validateButton1 (step one or phone change) and validateButton2 (step two) treat an empty label
 * as a passed check and turn the single submit button red and clickable or grey.
 * registerProcessing picks the request from the isLanjut and isChangeTelp flags. A success moves
 * to step two or stores the registration in preferences and opens the verification screen.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CityDao;
import com.galdenix.bee.bpmc.bl.db.model.City;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BidangUsahaGet;
import com.galdenix.bee.bpmc.bl.net.model.ChangePhonePost;
import com.galdenix.bee.bpmc.bl.net.model.ChangePhoneReturn;
import com.galdenix.bee.bpmc.bl.net.model.CityGet;
import com.galdenix.bee.bpmc.bl.net.model.RegisterPost;
import com.galdenix.bee.bpmc.bl.net.model.RegisterReturn;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.HashmapUtils;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DaftarActivity extends BAppCompatActivity {

    private Context ctx;
    /**
     * Latest text of each input, copied in by the field's TextWatcher on every change;
     * validateButton1/2 and registerProcessing read these instead of the EditTexts.
     */
    private String mEmail, mNama, mAlamat, mTelp, mCompany, mPassword1, mPassword2, mUsahaLain;
    private boolean registerSuccess = false;
    private MaterialDialog mDialog;
    private List<City> mListCity = new ArrayList<>();
    private BApi mApi;
    /**
     * City code of the suggestion last picked in the city AutoCompleteTextView; it stays null
     * until a suggestion is clicked, and validateButton2 will not enable step two while it is
     * null.
     */
    private Integer mIdCity;
    private User mUser;
    private Intent downloadIntent;
    /**
     * False while screen one (name, email, phone, passwords) is shown and true after step one
     * succeeds and screen two (company, address, business, city) is shown; back navigation resets
     * it.
     */
    private Boolean isLanjut = false;
    private Call<RegisterReturn> registerReturn;
    private Call<ChangePhoneReturn> changePhoneReturn;
    /**
     * Business names from every downloaded category merged into one map; the selected spinner
     * label is looked up here to get the value sent as the business in step two.
     */
    private Map<Integer, String> mMapBidangUsaha = new HashMap<>();
    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    private User usr;
    /**
     * Registration id: read from preferences in initView (default ""), replaced by the step-one
     * response, parsed as the customer id in step two and sent as regid when not empty.
     */
    private String mStringRegid = null;
    private Observable<CityGet> mCityObserver;
    private Observable<BidangUsahaGet> mBidangUsahaObserver;
    private Boolean isFirstRun = false;
    /**
     * Loaded from the preference named by pref_is_change_password; when true the form only asks
     * for a new phone number and the button sends a ChangePhonePost.
     */
    private Boolean isChangeTelp = false;

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTitle;
    @BindView(R.id.toolbar_register)
    Toolbar mToolbar;
    @BindView(R.id.activity_daftar_EtNama)
    EditText mEtNama;
    @BindView(R.id.activity_daftar_EtEmail)
    EditText mEtEmail;
    @BindView(R.id.activity_daftar_EtTelp)
    EditText mEtTelp;
    @BindView(R.id.activity_daftar_EtCompany)
    EditText mEtCompany;
    @BindView(R.id.activity_daftar_ActCity)
    AutoCompleteTextView mActCity;
    @BindView(R.id.activity_daftar_EtUsahaLain)
    EditText mEtUsahaLain;
    @BindView(R.id.activity_daftar_etPassword1)
    EditText mEtPassword1;
    @BindView(R.id.activity_daftar_etPassword2)
    EditText mEtPassword2;
    @BindView(R.id.activity_daftar_Ll1)
    LinearLayout mLayar1;
    @BindView(R.id.activity_daftar_Ll2)
    LinearLayout mLayar2;
    @BindView(R.id.activity_daftar_bRegister)
    TextView mButtonRegister;
    @BindView(R.id.activity_daftar_sUsaha)
    Spinner mSUsaha;
    @BindView(R.id.activity_daftar_EtAlamat)
    EditText mEtAlamat;
    @BindView(R.id.activity_daftar_tilEmail)
    TextInputLayout mTilEmail;
    @BindView(R.id.activity_daftar_tilNama)
    TextInputLayout mTilNama;
    @BindView(R.id.activity_daftar_tilPassword1)
    TextInputLayout mTilPassword1;
    @BindView(R.id.activity_daftar_tilPassword2)
    TextInputLayout mTilPassword2;
    @BindView(R.id.activity_daftar_tilUsahaLain)
    TextInputLayout mTilUsahaLain;

    /**
     * Each message label below is also validation state: validateButton1 and validateButton2 only
     * test whether its text is "", so a label that is hidden but still holds text blocks the
     * button.
     */
    @BindView(R.id.activity_daftar_tvMsgTelp)
    TextView mTvMessageTelp;
    @BindView(R.id.activity_daftar_tvMsgCity)
    TextView mTvMessageCity;
    @BindView(R.id.activity_daftar_tvMsgEmail)
    TextView mTvMessageEmail;
    @BindView(R.id.activity_daftar_tvMsgNama)
    TextView mTvMessageNama;
    @BindView(R.id.activity_daftar_tvMsgPassword1)
    TextView mTvMessagePassword1;
    @BindView(R.id.activity_daftar_tvMsgPassword2)
    TextView mTvMessagePassword2;
    @BindView(R.id.activity_daftar_tvMsgAlamat)
    TextView mTvMessageAlamat;
    @BindView(R.id.activity_daftar_tvMsgSUsaha)
    TextView mTvMessageSUsaha;
    @BindView(R.id.activity_daftar_tvMsgUsahaLain)
    TextView mTvMessageUsahaLain;
    @BindView(R.id.activity_daftar_tvMsgPer)
    TextView mTvMessagePer;

    /**
     * Shown by the phone watcher once the number passes both checks.
     */
    @BindView(R.id.activity_daftar_tvMsgWa)
    TextView mTvMsgWa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before checkData, because checkData may call setupSpinner and
        // loadCityData right away, and both touch bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar);
        ButterKnife.bind(this);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        // checkData runs before ctx is assigned; its synchronous path only uses this, and ctx is
        // read later in callbacks.
        checkData();
        ctx = this;

        initView();
    }

    /**
     * Reads cities from CityDao and the business-category key list from preferences. If either is
     * missing it downloads both, shows a non-cancelable loading dialog and, after ten seconds,
     * rebuilds the city list and closes the dialog. Otherwise it fills the city adapter and
     * spinner at once. A SQLException from the first read is only printed, and then nothing is
     * loaded.
     */
    private void checkData() {
        try {
            mListCity = CityDao.getCityDao().read();
            String stringBidangUsaha = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_bidang_usaha", null);

            // Both downloads are started together even if only one source is empty, so existing
            // cities are added to again.
            if (mListCity.isEmpty() || stringBidangUsaha == null) {
                mApi = BNetHelper.buildWithRx(this, "https://portal.example", "");
                mDialog = DialogBuilder.showLoadingDialog(this, "Memuat Data", "Sedang memproses data, mohon tunggu...", false);
                downloadCity(mApi);

                downloadBidangUsaha(mApi);
                // The dialog stays up for a fixed 10000 ms whatever the network takes. The
                // isDestroyed check skips touching views and the dialog if the activity has
                // already been destroyed. Download callbacks also call loadCityData and
                // setupSpinner when they complete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            loadCityData();
                            mDialog.dismiss();
                        }
                    }
                }, 10000);
            } else {
                loadCityData();
                setupSpinner();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads mode flags from preferences, sets up the toolbar and the screen shown, then attaches a
     * TextWatcher to every input. Each watcher stores the text in its field, writes or clears the
     * field's message label, and then re-evaluates the matching button rule.
     */
    private void initView() {
        isChangeTelp = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getResources().getString(R.string.pref_is_change_password), false);
        mStringRegid = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources()
                .getString(R.string.pref_data_register_regid), "");
        mTitle.setText("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Daftar Trial");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);

        // Runs both rules once while every field is empty, which can put "*Pilih kota" into the
        // city label since mIdCity is still null. The grey, non-clickable button set just below
        // overrides whatever colour these calls chose.
        validateButton1();
        validateButton2();

        if (isLanjut) {
            mLayar1.setVisibility(View.GONE);
            mLayar2.setVisibility(View.VISIBLE);
            mButtonRegister.setText("DAFTAR");
        } else {
            mLayar1.setVisibility(View.VISIBLE);
            mLayar2.setVisibility(View.GONE);
            mButtonRegister.setText("LANJUT");
        }

        // Change-phone mode hides the email, name and password inputs, leaving the phone field,
        // and records the activity status "changepassword" in preferences.
        if (isChangeTelp) {
            mTilEmail.setVisibility(View.GONE);
            mTilNama.setVisibility(View.GONE);
            mTilPassword1.setVisibility(View.GONE);
            mTilPassword2.setVisibility(View.GONE);
            mButtonRegister.setText("KIRIM");
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "changepassword").apply();
        }
        mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
        mButtonRegister.setClickable(false);


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each field is seeded with the current text before its listener is attached, so the
        // fields are non-null even if the user never types.
        mNama = mEtNama.getText().toString();
        mEtNama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mNama = mEtNama.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty gives the "must not be empty" message, one character gives the minimum-two
                // message; for example "A" fails and "Al" clears the label.
                if (editable.toString().equals("")) {
                    mTvMessageNama.setVisibility(View.VISIBLE);
                    mTvMessageNama.setText("*Nama tidak boleh kosong");
                } else {
                    if (editable.toString().length() < 2) {
                        mTvMessageNama.setVisibility(View.VISIBLE);
                        mTvMessageNama.setText("*Nama minimal 2 huruf");
                    } else {
                        mTvMessageNama.setVisibility(View.GONE);
                        mTvMessageNama.setText("");
                    }
                }
                validateButton1();
            }
        });

        mEmail = mEtEmail.getText().toString();
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mEmail = mEtEmail.getText().toString();
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessageEmail.setVisibility(View.VISIBLE);
                    mTvMessageEmail.setText("*Email tidak boleh kosong");
                } else {
                    // The format check uses String.matches, so the whole input must match
                    // emailPattern; see the pattern field for examples.
                    if (!(editable.toString().matches(emailPattern))) {
                        mTvMessageEmail.setVisibility(View.VISIBLE);
                        mTvMessageEmail.setText("*Email tidak valid");
                    } else {
                        mTvMessageEmail.setVisibility(View.GONE);
                        mTvMessageEmail.setText("");
                    }
                }
                validateButton1();
            }
        });

        try {
            mTelp = mEtTelp.getText().toString();
            mEtTelp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mTvMessageTelp.setVisibility(View.GONE);
                    mTelp = mEtTelp.getText().toString();
                    // The phone check runs in onTextChanged rather than afterTextChanged. The
                    // label is hidden first and only shown again for an error, so a valid number
                    // leaves it hidden with empty text.
                    if (charSequence.length() > 0){
                        // Branch order gives the combined message when both rules fail. For
                        // example "812" (short, no leading 0) gets the combined message,
                        // "812345678" (9 digits, no 0) gets the leading-zero message, "0812" gets
                        // the length message, and "081234567" (9 characters starting with 0)
                        // passes.
                        if (mTelp.length() < 9 && !mTelp.substring(0,1).equals("0")) {
                            mTvMessageTelp.setVisibility(View.VISIBLE);
                            mTvMessageTelp.setText("*Angka harus lebih dari 9 digit & Harus diawali dengan angka 0");
                        } else if (!mTelp.substring(0,1).equals("0")) {
                            mTvMessageTelp.setVisibility(View.VISIBLE);
                            mTvMessageTelp.setText("*Harus diawali dengan angka 0");
                        } else if (mTelp.length() < 9) {
                            mTvMessageTelp.setVisibility(View.VISIBLE);
                            mTvMessageTelp.setText("*Angka harus lebih dari 9 digit");
                        } else {
                            mTvMessageTelp.setText("");
                            mTvMsgWa.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTvMessageTelp.setVisibility(View.VISIBLE);
                        mTvMessageTelp.setText("*No Telp tidak boleh kosong");
                    }
                    validateButton1();
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }



        mCompany = mEtCompany.getText().toString();
        mEtCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mCompany = mEtCompany.getText().toString();
                // Only non-empty text is checked, so clearing the field keeps whatever message was
                // last shown. validateButton2 still rejects it because mCompany has length 0.
                if (charSequence.length() > 0){
                    if (charSequence.length() < 3) {
                        mTvMessagePer.setVisibility(View.VISIBLE);
                        mTvMessagePer.setText("*Nama Perusahaan harus memiliki paling sedikit 3 karakter");
                    } else {
                        mTvMessagePer.setVisibility(View.GONE);
                        mTvMessagePer.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateButton2();
            }
        });

        mUsahaLain = mEtUsahaLain.getText().toString();
        mEtUsahaLain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mUsahaLain = mEtUsahaLain.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This label feeds validateButton2 and only matters while "Lainnya" is selected,
                // since only then is the field visible and used.
                if (editable.toString().equals("")) {
                    mTvMessageUsahaLain.setVisibility(View.VISIBLE);
                    mTvMessageUsahaLain.setText("*Usaha Lain tidak boleh kosong");
                } else {
                    mTvMessageUsahaLain.setVisibility(View.GONE);
                    mTvMessageUsahaLain.setText("");

                }
                validateButton2();
            }
        });

        mAlamat = mEtAlamat.getText().toString();
        mEtAlamat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mAlamat = mEtAlamat.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessageAlamat.setVisibility(View.VISIBLE);
                    mTvMessageAlamat.setText("*Alamat tidak boleh kosong");
                } else {
                    mTvMessageAlamat.setVisibility(View.GONE);
                    mTvMessageAlamat.setText("");
                }
                validateButton2();
            }
        });


        mPassword1 = mEtPassword1.getText().toString();
        mEtPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mPassword1 = mEtPassword1.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessagePassword1.setVisibility(View.VISIBLE);
                    mTvMessagePassword1.setText("*Password tidak boleh kosong");
                } else {
                    // checkPassword requires at least 8 characters with a digit, an uppercase and
                    // a lowercase letter. When password one becomes valid and equals password two,
                    // the stale mismatch message under password two is cleared too.
                    if (!checkPassword(editable.toString())) {
                        mTvMessagePassword1.setVisibility(View.VISIBLE);
                        mTvMessagePassword1.setText("*Password minimal 8 digit & memiliki minimal 1 huruf kapital, 1 angka");
                    } else {
                        mTvMessagePassword1.setVisibility(View.GONE);
                        mTvMessagePassword1.setText("");
                        if (editable.toString().equals(mPassword2)) {
                            mTvMessagePassword2.setVisibility(View.GONE);
                            mTvMessagePassword2.setText("");
                        }
                    }
                }
                validateButton1();
            }
        });

        mPassword2 = mEtPassword2.getText().toString();
        mEtPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mPassword2 = mEtPassword2.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessagePassword2.setVisibility(View.VISIBLE);
                    mTvMessagePassword2.setText("*Password tidak boleh kosong");
                } else {
                    // Password two is only compared with mPassword1, not checked for strength;
                    // strength errors stay on password one's label.
                    if (!editable.toString().equals(mPassword1)) {
                        mTvMessagePassword2.setVisibility(View.VISIBLE);
                        mTvMessagePassword2.setText("*Password tidak cocok");
                    } else {
                        mTvMessagePassword2.setVisibility(View.GONE);
                        mTvMessagePassword2.setText("");
                    }
                }
                validateButton1();
            }
        });
    }

    /**
     * Builds the business spinner from preferences written by downloadBidangUsaha. The key list
     * under "pref_bidang_usaha" names one JSON map per category. The list starts with the prompt,
     * then for each category a header row followed by its names, and ends with "Lainnya". Header
     * positions are remembered so the adapter can disable and style them. A missing key list makes
     * the Gson parse return null and the loop throw.
     */
    private void setupSpinner() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();

        String stringBidangUsaha = sharedPreferences.getString("pref_bidang_usaha", null);
        // Gson decodes the stored JSON array into a raw ArrayList whose elements are strings,
        // since the keys were written as strings.
        List<String> keyInNameBidangUsaha = gson.fromJson(stringBidangUsaha, ArrayList.class);
        List<Integer> posisiBidangUsaha = new ArrayList<>();
        List<String> mNamaListBidangUsaha = new ArrayList<>();

        mNamaListBidangUsaha.add("Pilih bidang usaha");

        for (String key : keyInNameBidangUsaha) {
            // Strips the prefix and surrounding spaces, then the parentheses, so
            // "pref_bidang_usaha (Retail)" becomes "(Retail)" and then "Retail".
            String namaList = key.replaceAll("\\s*\\bpref_bidang_usaha\\b\\s*", "");
            namaList = namaList.replace("(", "");
            namaList = namaList.replace(")", "");

            // The header's index is the list size before it is added. For one category with two
            // names the list becomes [prompt, header, name, name, "Lainnya"] and the recorded
            // positions are [1]. Position 0, the prompt, is not recorded and stays selectable.
            posisiBidangUsaha.add(mNamaListBidangUsaha.size());
            mNamaListBidangUsaha.add(namaList);

            String bidangUsaha = sharedPreferences.getString(key, null);
            Map hashMap = gson.fromJson(bidangUsaha, HashMap.class);

            List<String> listBidangUsaha = new ArrayList<>();
            listBidangUsaha.addAll(hashMap.values());

            // Gson decodes each category as a raw HashMap, so the merged map gets the JSON object
            // keys as strings; names appear in HashMap iteration order, not in download order.
            mMapBidangUsaha.putAll(hashMap);
            mNamaListBidangUsaha.addAll(listBidangUsaha);
        }

        // "Lainnya" must stay the last entry and spelled this way, because the selection listener,
        // validateButton2 and registerProcessing compare the label text with it.
        mNamaListBidangUsaha.add("Lainnya");

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mNamaListBidangUsaha) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The first super call supplies a view and shrinks its text to 11; passing that
                // view back as convertView lets ArrayAdapter reuse it, so the returned row keeps
                // the smaller size.
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(11);
                return super.getView(position, v, parent);
            }

            @Override
            public boolean isEnabled(int position) {
                // Header rows cannot be selected, so the selected item is always the prompt, a
                // business name or "Lainnya".
                if (posisiBidangUsaha.contains(position))
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A null convertView makes every dropdown row freshly inflated. Non-header rows
                // never reset the typeface, so a recycled header row would otherwise stay bold.
                View mView = super.getDropDownView(position, null, parent);
                TextView mTextView = (TextView) mView;

                if (posisiBidangUsaha.contains(position)) {
                    mView.setBackgroundColor(getResources().getColor(R.color.md_grey_300));
                    mTextView.setTypeface(null, Typeface.BOLD);
                } else {
                    mView.setBackgroundColor(Color.WHITE);
                }

                return mView;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mSUsaha.setAdapter(adapter);
        mSUsaha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only "Lainnya" shows the free-text business field.
                if (mSUsaha.getSelectedItem().toString().equals("Lainnya")) {
                    mTilUsahaLain.setVisibility(View.VISIBLE);
                } else {
                    mTilUsahaLain.setVisibility(View.GONE);
                }

                // Only the label text changes here, not its visibility; the empty-text check in
                // validateButton2 is what gates the button.
                if (mSUsaha.getSelectedItem().toString().equals("Pilih bidang usaha")) {
                    mTvMessageSUsaha.setText("*Pilih salah satu bidang usaha");
                } else {
                    mTvMessageSUsaha.setText("");
                }

                validateButton2();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Reloads all cities from the database and binds their names to the city AutoCompleteTextView;
     * it is called at start, after the city download completes and from the ten-second timer, so
     * the adapter may be replaced several times. A SQLException leaves the previous mListCity in
     * use.
     */
    private void loadCityData() {
        Map<String, City> mMapCity = new HashMap<>();
        try {
            mListCity = CityDao.getCityDao().read();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        String[] arrCity = new String[mListCity.size()];

        for (int i = 0; i < mListCity.size(); i++) {
            arrCity[i] = mListCity.get(i).getNama();
            mMapCity.put(mListCity.get(i).getNama(), mListCity.get(i));
        }

        final ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.select_dialog_item, arrCity);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.activity_daftar_ActCity);
        // A threshold of 1 shows suggestions after the first typed character.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                try {
                    // The code is looked up by the chosen text and must parse as an integer. Only
                    // choosing a suggestion reaches here, so typing a name by hand leaves mIdCity
                    // unchanged.
                    mIdCity = Integer.valueOf(CityDao.getCityDao().getCityCode(acTextView.getText().toString()));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                hideKeyboard(DaftarActivity.this);
                mTvMessageCity.setText("");

                validateButton2();
            }
        });
    }

    @OnClick(R.id.activity_daftar_bRegister)
    public void registerProcessing() {
        if (ConnectionUtil.checkInternetPermission(this)) {
            // The request is built only when the button's getLinksClickable() reports true; the
            // clickable flag set by the validate methods is a different property.
            if (mButtonRegister.getLinksClickable()) {
                RegisterPost registerPost = new RegisterPost();
                final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this,
                        "INFORMASI",
                        "Register Prosessing, mohon tunggu...",
                        false);
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);
                // A fresh API client is built for every press.
                mApi = BNetHelper.buildWithRx(this, "https://portal.example", "");

                // Step one sends only name, email and phone with step 1; the step-two fields go as
                // empty strings and the customer id as 0. The OTP type is always "WA".
                if (isLanjut == false && isChangeTelp == false) {
                    registerPost.setUsername(mNama);
                    registerPost.setEmail(mEmail);
                    registerPost.setMobile(mTelp);
                    registerPost.setStep(1);
                    registerPost.setAddress("");
                    registerPost.setBussiness("");
                    registerPost.setCity_id("");
                    registerPost.setCompany("");
                    registerPost.setCust_id(0);


                    registerPost.setOtptipe("WA");

                    registerReturn = mApi.postRegister(registerPost);
                    registerReturn.enqueue(new Callback<RegisterReturn>() {
                        @Override
                        public void onResponse(Call<RegisterReturn> call, Response<RegisterReturn> response) {
                            // A null body (for example an HTTP error) or a false status takes the
                            // else branch and stays on screen one.
                            if (response.body() != null && response.body().getStatus() == true) {
                                dialogs.dismiss();
                                mLayar1.setVisibility(View.GONE);
                                mLayar2.setVisibility(View.VISIBLE);
                                mButtonRegister.setText("DAFTAR");
                                isLanjut = true;
                                // The server's responses text becomes the registration id that
                                // step two parses as the customer id. The button goes grey until
                                // validateButton2 passes for the second screen.
                                mStringRegid = response.body().getResponses();
                                mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
                                mButtonRegister.setClickable(false);
                            } else {
                                dialogs.dismiss();
                                RegisterReturn rr = response.body();
                                // Shows the server's message from the body when there is one,
                                // otherwise the HTTP status message.
                                MaterialDialog dialog = DialogBuilder.showInfoDialogs(ctx, "Informasi", rr != null ? rr.getResponses() : response.message());
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterReturn> call, Throwable t) {
                            dialogs.dismiss();
                            // onFailure covers transport errors, not server replies; the fixed
                            // title is shown with the throwable's message as detail.
                            ErrorDialogBuilder.getInstance().showDialog(DaftarActivity.this,
                                    "Alamat email/No WA sudah terdaftar!",
                                    t.getMessage());
                        }
                    });
                } else {

                    if (isChangeTelp) {
                        // Only the mobile number and, if known, the registration id are sent. The
                        // email read into the local mEmail shadows the field and is used for the
                        // toast and stored back after success.
                        ChangePhonePost cPhonePost = new ChangePhonePost();
                        PreferenceManager.getDefaultSharedPreferences(this).getString(getResources()
                                .getString(R.string.pref_data_register_nama), "");
                        final String mEmail = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources()
                                .getString(R.string.pref_data_register_email), "");
                        PreferenceManager.getDefaultSharedPreferences(this).getString(getResources()
                                .getString(R.string.pref_data_register_idcity), "");
                        PreferenceManager.getDefaultSharedPreferences(this).getString(getResources()
                                .getString(R.string.pref_data_register_company), "");
                        cPhonePost.setMobile(mTelp);
                        // mStringRegid defaults to "" in initView, so the regid is sent only when
                        // an earlier registration saved one.
                        if (!mStringRegid.equals("")) {
                            cPhonePost.setRegid(mStringRegid);
                        }

                        changePhoneReturn = mApi.postChangePhone(cPhonePost);
                        changePhoneReturn.enqueue(new Callback<ChangePhoneReturn>() {
                            @Override
                            public void onResponse(Call<ChangePhoneReturn> call, Response<ChangePhoneReturn> response) {
                                try {
                                    // On success the phone, regid and email are saved, the
                                    // change-phone flag is cleared so the next launch of this
                                    // screen shows normal registration, and the verification
                                    // screen is opened.
                                    if (response.body() != null && response.body().getStatus() == true) {
                                        dialogs.dismiss();
                                        Toast.makeText(getApplicationContext(), "Daftar Berhasil : " + mEmail, Toast.LENGTH_SHORT).show();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                                .getString(R.string.pref_data_register_telp), mTelp).apply();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                                .getString(R.string.pref_data_register_regid), mStringRegid).apply();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                                .getString(R.string.pref_data_register_telp), mTelp).apply();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                                .getString(R.string.pref_data_register_email), mEmail).apply();
                                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(getResources()
                                                .getString(R.string.pref_is_change_password), false).apply();
                                        startActivity(IntentChooser.getVerifSmsIntent(ctx));
                                    } else {
                                        dialogs.dismiss();
                                        ChangePhoneReturn rr = response.body();
                                        // On a rejected change the dialog shows the mobile message
                                        // from the response body; any exception while handling the
                                        // reply lands in the catch below and shows an error dialog
                                        // instead.
                                        MaterialDialog dialog = DialogBuilder.showInfoDialogs(ctx, "Informasi", rr != null ? rr.getResponses().getMobile() : response.message());
                                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.setCancelable(true);
                                    }
                                } catch (Exception ex) {
                                    ErrorDialogBuilder.getInstance().showDialog(DaftarActivity.this,
                                            "No WA sudah terdaftar!",
                                            ex.getMessage());
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ChangePhoneReturn> call, final Throwable t) {
                                dialogs.dismiss();
                                MaterialDialog dialog = DialogBuilder.showInfoDialogError(ctx, "Informasi", "Terjadi kesalahan!");
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                // The neutral button opens a second non-cancelable dialog with the
                                // throwable's message, keeping technical detail out of the first
                                // dialog.
                                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ctx, "Informasi", t.getMessage());
                                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                errordialogs.dismiss();
                                            }
                                        });
                                        errordialogs.setCanceledOnTouchOutside(false);
                                        errordialogs.setCancelable(false);
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                            }
                        });
                    } else {

                        registerPost.setUsername(mNama);
                        registerPost.setEmail(mEmail);
                        registerPost.setMobile(mTelp);
                        registerPost.setAddress(mAlamat);

                        // The selected label is looked up in mMapBidangUsaha through
                        // HashmapUtils.getKeysByValue; for "Lainnya" the fixed word "Lainnya" is
                        // sent instead, with the typed text as the second business field.
                        String usaha = HashmapUtils.getKeysByValue(mMapBidangUsaha, mSUsaha.getSelectedItem().toString());
                        if (mSUsaha.getSelectedItem().toString().equals("Lainnya")) {
                            registerPost.setBussiness("Lainnya");
                            registerPost.setBussiness2(mUsahaLain);
                        } else {
                            registerPost.setBussiness(usaha);
                            registerPost.setBussiness2("");
                        }

                        registerPost.setCity_id(String.valueOf(mIdCity));
                        registerPost.setCompany(mCompany);
                        registerPost.setStep(2);
                        // mStringRegid must hold an integer here, since parseInt throws
                        // NumberFormatException otherwise; it normally comes from the step-one
                        // response.
                        registerPost.setCust_id(Integer.parseInt(mStringRegid));

                        registerPost.setOtptipe("WA");

                        RegisterPost.UTM data_utm = new RegisterPost.UTM();
                        data_utm.setUtm_source("ANDROID");
                        data_utm.setUtm_medium("");
                        data_utm.setUtm_campaign("");
                        data_utm.setUtm_term("");
                        data_utm.setUtm_content("");

                        // UTM values default to source "ANDROID" and empty strings; a stored "utm"
                        // preference, a '&'-separated key=value string, overrides them.
                        String preferenceUtmParamsKey = "utm";
                        String utmParams = PreferenceManager.getDefaultSharedPreferences(this).getString(preferenceUtmParamsKey, "");

                        List<String> filter = new ArrayList<String>();
                        filter.add("utm_source");
                        filter.add("utm_medium");
                        filter.add("utm_campaign");
                        filter.add("utm_term");
                        filter.add("utm_content");

                        // Each pair is matched with contains, and the value is taken after the
                        // first '='. For example "utm_source=google-play&utm_medium=organic" gives
                        // source "ANDROID" and medium "organic". Any other source value, such as
                        // "utm_source=ads", gives "ANDR-ADS".
                        if (!utmParams.isEmpty()) {
                            String[] arrUtmParams = utmParams.split("&");
                            if (arrUtmParams.length > 0) {
                                for (int i = 0; i < arrUtmParams.length; i++) {
                                    if (arrUtmParams[i].contains("utm_source")) {
                                        // The source is not passed through: only "google-play"
                                        // maps to "ANDROID", and every other value maps to
                                        // "ANDR-ADS".
                                        data_utm.setUtm_source(arrUtmParams[i].split("=", -1)[1].equals("google-play") ? "ANDROID" : "ANDR-ADS");
                                    }
                                    if (arrUtmParams[i].contains("utm_medium")) {
                                        data_utm.setUtm_medium(arrUtmParams[i].split("=", -1)[1]);
                                    }
                                    if (arrUtmParams[i].contains("utm_campaign")) {
                                        data_utm.setUtm_campaign(arrUtmParams[i].split("=", -1)[1]);
                                    }
                                    if (arrUtmParams[i].contains("utm_term")) {
                                        data_utm.setUtm_term(arrUtmParams[i].split("=", -1)[1]);
                                    }
                                    if (arrUtmParams[i].contains("utm_content")) {
                                        data_utm.setUtm_content(arrUtmParams[i].split("=", -1)[1]);
                                    }
                                }
                            }
                        }

                        registerPost.setData_utm(data_utm);

                        // The regid is sent only when known, the same rule as in the change-phone
                        // request.
                        if (!mStringRegid.equals("")) {
                            registerPost.setRegid(mStringRegid);
                        }

                        registerReturn = mApi.postRegister(registerPost);
                        registerReturn.enqueue(new Callback<RegisterReturn>() {
                            @Override
                            public void onResponse(Call<RegisterReturn> call, Response<RegisterReturn> response) {
                                if (response.body() != null && response.body().getStatus() == true) {
                                    dialogs.dismiss();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_nama), mNama).apply();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_idcity), String.valueOf(mIdCity)).apply();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_company), mCompany).apply();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_password), mPassword1).apply();
                                    Toast.makeText(getApplicationContext(), "Daftar Berhasil : " + mEmail, Toast.LENGTH_SHORT).show();

                                    // The regid from the step-two response replaces the step-one
                                    // value before it is stored, so the verification screen reads
                                    // the latest id from preferences.
                                    mStringRegid = response.body().getResponses();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_regid), mStringRegid).apply();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_telp), mTelp).apply();
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources()
                                            .getString(R.string.pref_data_register_email), mEmail).apply();

                                    // Two analytics events named "sign_up" are logged through
                                    // LogEventUtil with name, email, company and sign-up time.
                                    // getInstance is called before each static log call,
                                    // apparently to set up the logger with this activity.
                                    Bundle bundle_firebase = new Bundle();
                                    bundle_firebase.putString("name", mNama);
                                    bundle_firebase.putString("email", mEmail);
                                    bundle_firebase.putString("company", mCompany);
                                    bundle_firebase.putString("sign_up_time", DateUtil.dateToString(new Date()));
                                    LogEventUtil.getInstance(DaftarActivity.this);
                                    LogEventUtil.logEventFirebase("sign_up", bundle_firebase);

                                    Bundle bundle_fb = new Bundle();
                                    bundle_fb.putString("name", mNama);
                                    bundle_fb.putString("e", mEmail);
                                    bundle_fb.putString("company", mCompany);
                                    bundle_fb.putString("sign_up_time", DateUtil.dateToString(new Date()));
                                    LogEventUtil.getInstance(DaftarActivity.this);
                                    LogEventUtil.logEventFb("sign_up", bundle_fb);

                                    startActivity(IntentChooser.getVerifSmsIntent(ctx));
                                } else {
                                    dialogs.dismiss();
                                    RegisterReturn rr = response.body();
                                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(ctx, "Informasi", rr != null ? rr.getResponses() : response.message());
                                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<RegisterReturn> call, final Throwable t) {
                                dialogs.dismiss();
                                // Same two-dialog error flow as the change-phone failure: a fixed
                                // message, with the throwable's text behind the neutral button.
                                MaterialDialog dialog = DialogBuilder.showInfoDialogError(ctx, "Informasi", "Terjadi kesalahan!");
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ctx, "Informasi", t.getMessage());
                                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                errordialogs.dismiss();
                                            }
                                        });
                                        errordialogs.setCanceledOnTouchOutside(false);
                                        errordialogs.setCancelable(false);
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Static helper that hides the soft keyboard from whichever window the activity's focused view
     * belongs to; called after a city is picked.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Going from screen two back to screen one re-enables the red button without
        // re-validating, since screen one's fields were valid when step one was submitted.
        if (isLanjut) {
            mLayar1.setVisibility(View.VISIBLE);
            mLayar2.setVisibility(View.GONE);
            isLanjut = false;
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
        } else if (isChangeTelp) {
            // In change-phone mode back reopens the verification screen instead of closing this
            // one.
            startActivity(IntentChooser.getVerifSmsIntent(ctx));
        } else {
            super.finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                if (isLanjut) {
                    mLayar1.setVisibility(View.VISIBLE);
                    mLayar2.setVisibility(View.GONE);
                    isLanjut = false;
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads cities on an IO thread and handles them on the main thread. Each received city is
     * added through CityDao; when the stream completes the city adapter is rebuilt. Errors are
     * only logged, leaving the list as it was.
     */
    public void downloadCity(BApi api) {
        mCityObserver = api.getCityRegister();
        mCityObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityGet>() {
                    @Override
                    public void onCompleted() {
                        loadCityData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    // Insert failures are printed and skipped per city, so one bad row does not
                    // stop the rest.
                    @Override
                    public void onNext(CityGet cityGet) {
                        for (CityGet.DataCity data : cityGet.getData()) {
                            City city = new City();
                            city.setCode(data.getCode());
                            city.setNama(data.getName());
                            try {
                                CityDao.getCityDao().add(city);
                            } catch (SQLException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Downloads business categories and stores them in preferences in the form setupSpinner reads:
     * one JSON map of id to name per category, plus a JSON list of those per-category keys under
     * "pref_bidang_usaha". Completion builds the spinner; errors show an error dialog and the
     * spinner is not built.
     */
    public void downloadBidangUsaha(BApi api) {
        mBidangUsahaObserver = api.getBidangUsaha();
        mBidangUsahaObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BidangUsahaGet>() {
                    @Override
                    public void onCompleted() {
                        setupSpinner();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY", "Network Error");
                        ErrorDialogBuilder.getInstance().showDialog(DaftarActivity.this, "Terjadi kesalahan!", e.getMessage());
                    }

                    @Override
                    public void onNext(BidangUsahaGet bidangUsahaGet) {
                        // onNext runs before onCompleted, so every preference is written before
                        // setupSpinner reads it; apply updates the in-memory preferences at once
                        // even though the disk write is asynchronous.
                        List<String> listKeys = new ArrayList<>();
                        for (BidangUsahaGet.Data data : bidangUsahaGet.getData()) {
                            HashMap<Integer, String> detailBidangUsaha = new HashMap<>();
                            for (BidangUsahaGet.DataUsaha dataUsaha : data.getDataUsaha()) {
                                detailBidangUsaha.put(dataUsaha.getId(), dataUsaha.getName());
                            }

                            // The per-category key is "pref_bidang_usaha (" + category + ")";
                            // setupSpinner turns it back into the header label by removing the
                            // prefix and parentheses.
                            String json = new Gson().toJson(new HashMap<>(detailBidangUsaha));


                            PreferenceManager.getDefaultSharedPreferences(DaftarActivity.this).edit().putString("pref_bidang_usaha" + " ("
                                    + data.getKategori() + ")", json).apply();

                            listKeys.add("pref_bidang_usaha" + " ("
                                    + data.getKategori() + ")");
                        }

                        String listBidangUsaha = new Gson().toJson(new ArrayList<String>(listKeys));

                        // The key list is written after the category maps, so whenever it exists
                        // the keys it names have already been stored.
                        PreferenceManager.getDefaultSharedPreferences(DaftarActivity.this).edit().putString("pref_bidang_usaha",
                                listBidangUsaha).apply();
                    }
                });
    }

    /**
     * Step-one and change-phone rule. The button turns red and clickable when all five screen-one
     * labels are empty and all five values are non-empty, or, in change-phone mode, when the phone
     * label is empty and a phone number is present. Otherwise it turns grey.
     */
    private void validateButton1() {
        if ((mTvMessageNama.getText().toString().equals("") && mTvMessageEmail.getText().toString().equals("")
                && mTvMessageTelp.getText().toString().equals("") && mTvMessagePassword1.getText().toString().equals("")
                && mTvMessagePassword2.getText().toString().equals("")
                && mNama != null && mEmail != null && mTelp != null && mPassword1 != null && mPassword2 != null
                && mNama.length() > 0 && mEmail.length() > 0
                && mTelp.length() > 0 && mPassword1.length() > 0 && mPassword2.length() > 0)
        || (isChangeTelp && mTvMessageTelp.getText().toString().equals("")
                && mTelp != null && mTelp.length() > 0)) {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
        } else {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
            mButtonRegister.setClickable(false);
        }
    }

    private void validateButton2() {
        // First branch: a concrete business is selected (not the prompt, not "Lainnya"), company,
        // address and city are set and their labels are empty. The labels of fields still
        // untouched are empty too, so the non-empty checks on the values are what stop an empty
        // form.
        if (mTvMessagePer.getText().toString().equals("") && mTvMessageAlamat.getText().toString().equals("")
                && mTvMessageSUsaha.getText().toString().equals("") && mTvMessageUsahaLain.getText().toString().equals("")
                && mTvMessageCity.getText().toString().equals("") && mCompany != null && mAlamat != null
                && mCompany.length() > 0 && mAlamat.length() > 0
                && mSUsaha.getSelectedItem() != null && !mSUsaha.getSelectedItem().equals("Pilih bidang usaha")
                && !mSUsaha.getSelectedItem().equals("Lainnya")
                && mIdCity != null) {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
        } else if (mSUsaha.getSelectedItem() != null && mSUsaha.getSelectedItem().equals("Lainnya")) {
            // "Lainnya" branch: same requirements as above plus a non-empty free-text business.
            if (mTvMessageUsahaLain.getText().toString().equals("")
                    && mUsahaLain != null && mUsahaLain.length() > 0
                    && mTvMessagePer.getText().toString().equals("") && mTvMessageAlamat.getText().toString().equals("")
                    && mTvMessageCity.getText().toString().equals("") && mCompany != null && mAlamat != null
                    && mCompany.length() > 0 && mAlamat.length() > 0 && mIdCity != null) {
                mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
                mButtonRegister.setClickable(true);
            } else {
                mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
                mButtonRegister.setClickable(false);
                // A failed rule writes or clears the city message from mIdCity alone, so the label
                // asks for a city until a suggestion has been picked.
                if (mIdCity == null) {
                    mTvMessageCity.setText("*Pilih kota");
                } else {
                    mTvMessageCity.setText("");
                }
            }
        } else {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
            mButtonRegister.setClickable(false);
            if (mIdCity == null) {
                mTvMessageCity.setText("*Pilih kota");
            } else {
                mTvMessageCity.setText("");
            }
        }
    }

    /**
     * Removes every per-category preference named in the stored key list and then the list itself,
     * so the next checkData sees no categories and downloads them again.
     */
    private void deletePrefBidangUsaha() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        Gson gson = new Gson();

        String stringBidangUsaha = sharedPreferences.getString("pref_bidang_usaha", null);

        if (stringBidangUsaha != null) {
            List<String> keyInNameBidangUsaha = gson.fromJson(stringBidangUsaha, ArrayList.class);

            for (String key : keyInNameBidangUsaha) {
                sharedPreferences.edit().remove(key).apply();
            }

            sharedPreferences.edit().remove("pref_bidang_usaha").apply();
        }
    }

    /**
     * Returns true as soon as a digit, an uppercase and a lowercase letter have all been seen and
     * the total length is at least 8. Symbols count toward length only. For example "Abcdefg1"
     * passes when the last character is read, "abcdefg1" fails with no uppercase, "Abc1" is too
     * short, and an empty string returns false.
     */
    private static boolean checkPassword(String pwd) {
        int number = 0, uppercase = 0, lowercase = 0;

        for (int indeks = 0; indeks < pwd.length(); ++indeks) {
            char curr = pwd.charAt(indeks);
            // A character sets at most one flag, because the checks are chained with else.
            if (Character.isDigit(curr)) number = 1;
            else if (Character.isUpperCase(curr)) uppercase = 1;
            else if (Character.isLowerCase(curr)) lowercase = 1;

            // The length test is on the whole string, so the result is decided the moment the
            // third kind of character appears in a string of 8 or more.
            if (number != 0 && uppercase != 0 && lowercase != 0 && pwd.length() >= 8) {
                return true;
            }
        }
        return false;
    }
}
