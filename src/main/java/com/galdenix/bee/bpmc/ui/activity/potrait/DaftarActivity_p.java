/*
 * Runs a two-screen sign-up form: the first screen collects name, email, phone and password, and
 * the second collects company, address, city and business field. A phone-only mode reuses the
 * first screen to submit a new number. City names come from a local table read through CityDao,
 * and business fields come from JSON cached in the default SharedPreferences; when either cache is
 * missing, both are downloaded with RxJava first. Text watchers write inline error messages into
 * TextViews, and validateButton1 and validateButton2 treat an empty message text as a passed check
 * when deciding whether the shared register button turns red and clickable. registerProcessing
 * then sends step 1, step 2 or the phone change through Retrofit, and the step-1 response supplies
 * the id that step 2 reuses.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

/**
 * Both steps live in one layout and are swapped by visibility rather than by separate activities,
 * so typed values stay in their fields when the user moves between steps.
 */
public class DaftarActivity_p extends BAppCompatActivity {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_daftar_EtNama)
    EditText mEtNama;
    @BindView(R.id.activity_daftar_EtEmail)
    EditText mEtEmail;
    @BindView(R.id.activity_daftar_EtTelp)
    EditText mEtTelp;
    @BindView(R.id.activity_daftar_EtCompany)
    EditText mEtCompany;
    @BindView(R.id.activity_daftar_EtAlamat)
    EditText mEtAlamat;
    @BindView(R.id.activity_daftar_etPassword1)
    EditText mEtPassword1;
    @BindView(R.id.activity_daftar_etPassword2)
    EditText mEtPassword2;
    @BindView(R.id.activity_daftar_bRegister)
    Button mButtonRegister;
    @BindView(R.id.activity_daftar_ActCity)
    AutoCompleteTextView mActCity;
    @BindView(R.id.activity_daftar_sUsaha)
    Spinner mSUsaha;
    /**
     * mLayar1 holds the step-1 contact fields and mLayar2 the step-2 company fields; every place
     * that switches them makes one visible and the other gone.
     */
    @BindView(R.id.activity_daftar_Ll1)
    LinearLayout mLayar1;
    @BindView(R.id.activity_daftar_Ll2)
    LinearLayout mLayar2;
    /**
     * Each tvMsg view below doubles as validation state: an empty text means its field passed, and
     * the validateButton methods read these texts instead of re-checking the fields themselves.
     */
    @BindView(R.id.activity_daftar_tvMsgNama)
    TextView mTvMessageNama;
    @BindView(R.id.activity_daftar_tvMsgEmail)
    TextView mTvMessageEmail;
    @BindView(R.id.activity_daftar_tvMsgTelp)
    TextView mTvMessageTelp;
    @BindView(R.id.activity_daftar_tvMsgCity)
    TextView mTvMessageCity;
    @BindView(R.id.activity_daftar_tvMsgPer)
    TextView mTvMessagePer;
    @BindView(R.id.activity_daftar_tvMsgSUsaha)
    TextView mTvMessageSUsaha;
    @BindView(R.id.activity_daftar_tvMsgAlamat)
    TextView mTvMessageAlamat;
    @BindView(R.id.activity_daftar_tvMsgPassword1)
    TextView mTvMessagePassword1;
    @BindView(R.id.activity_daftar_tvMsgPassword2)
    TextView mTvMessagePassword2;
    @BindView(R.id.activity_daftar_tvMsgUsahaLain)
    TextView mTvMessageUsahaLain;
    /**
     * Made visible once a phone number passes every check in the phone watcher.
     */
    @BindView(R.id.activity_daftar_tvMsgWa)
    TextView mTvMsgWa;
    /**
     * Free-text business field, shown only while the spinner's "Lainnya" entry is selected; its
     * text goes out as the second business value in step 2.
     */
    @BindView(R.id.activity_daftar_EtUsahaLain)
    EditText mEtUsahaLain;
    @BindView(R.id.activity_daftar_tilNama)
    TextInputLayout mTilNama;
    @BindView(R.id.activity_daftar_tilEmail)
    TextInputLayout mTilEmail;
    @BindView(R.id.activity_daftar_tilPassword1)
    TextInputLayout mTilPassword1;
    @BindView(R.id.activity_daftar_tilPassword2)
    TextInputLayout mTilPassword2;
    @BindView(R.id.activity_daftar_tilUsahaLain)
    TextInputLayout mTilUsahaLain;

    /**
     * Assigned in onCreate after checkData, and used by network callbacks and dialogs that run
     * later on the main thread.
     */
    private Context ctx;
    private BApi mApi;
    private Intent downloadIntent;
    private User mUser;
    /**
     * Cached copies of field text, refreshed by each watcher's onTextChanged so that
     * registerProcessing and the validators read the latest input without touching the views;
     * after initView they hold the fields' initial text rather than null.
     */
    private String mNama, mEmail, mTelp, mCompany, mAlamat, mPassword2, mPassword1, mUsahaLain;
    private boolean registerSuccess = false;
    private Observable<CityGet> mCityObserver;
    private Observable<BidangUsahaGet> mBidangUsahaObserver;
    private List<City> mListCity = new ArrayList<>();
    /**
     * True only while step 2 is shown; set after a successful step-1 response and cleared by back
     * navigation.
     */
    private Boolean isLanjut = false;
    /**
     * Stays null until a city suggestion is tapped, because typing a name alone never sets it;
     * validateButton2 keeps the button grey and shows a city message while it is null.
     */
    private Integer mIdCity;
    /**
     * Business-field entries merged from every category by setupSpinner; step 2 searches it for
     * the key whose value matches the selected spinner label.
     */
    private Map<Integer, String> mMapBidangUsaha = new HashMap<>();
    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    private User usr;
    /**
     * Loaded in initView with "" as the default, replaced by the step-1 response, and sent as
     * cust_id and regid in step 2 and as regid in a phone change.
     */
    private String mStringRegid = null;
    private Boolean isFirstRun = false;
    /**
     * Loading dialog that exists only on the download path of checkData and is dismissed by that
     * method's delayed runnable.
     */
    private MaterialDialog mDialog = null;
    private Call<RegisterReturn> registerReturn;
    /**
     * Starts from isFirstRun's initial false and is overwritten in initView from the stored
     * preference.
     */
    private Boolean isChangeTelp = isFirstRun;
    private Call<ChangePhoneReturn> changePhoneReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: ButterKnife.bind must run before checkData fills the city box and
        // spinner and before initView attaches watchers, since both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_p);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        ButterKnife.bind(this);
        checkData();
        ctx = this;
        initView();
    }

    /**
     * Chooses between building the pickers from cache and downloading. The cache path needs both a
     * non-empty city table and the stored pref_bidang_usaha key list; if either is missing, both
     * lists are downloaded, including the one already cached.
     */
    private void checkData() {
        try {
            mListCity = CityDao.getCityDao().read();
            String key = "pref_bidang_usaha";
            String value = PreferenceManager.getDefaultSharedPreferences(this).getString(key, null);
            // The key list under pref_bidang_usaha is written by downloadBidangUsaha only after
            // every category entry, so its presence means setupSpinner has all the data it reads.
            if (!mListCity.isEmpty() && value != null) {
                loadCityData();
                setupSpinner();
            } else {
                mApi = BNetHelper.buildWithRx(this, "https://register.example", "");
                // The dialog is not cancelable, so it blocks the form until the delayed runnable
                // below dismisses it.
                mDialog = DialogBuilder.showLoadingDialog(this, "Memuat Data", "Sedang memproses data, mohon tunggu...", false);
                downloadCity(mApi);
                downloadBidangUsaha(mApi);
                // After 10 seconds the city list is reloaded from the database and the dialog
                // closed, whether or not the downloads have finished. isDestroyed keeps the
                // runnable from touching a torn-down activity. downloadCity's onCompleted also
                // calls loadCityData, so on a fast network the adapter is built twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            loadCityData();
                            mDialog.dismiss();
                        }
                    }
                }, 10000);
            }
        } catch (SQLException e) {
            // A database read failure builds neither picker and shows no dialog; the form still
            // opens with an empty city box and spinner.
            e.printStackTrace();
        }
    }

    /**
     * Reads the mode flags from preferences, shows the step-1 screen and attaches a watcher to
     * every field. Each watcher updates its cached string, sets or clears its message view, and
     * re-runs the validator for its step.
     */
    private void initView() {
        // When this preference is true, only the phone number is submitted, through the
        // change-phone branch of registerProcessing.
        isChangeTelp = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.pref_is_change_password), false);
        mStringRegid = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_regid), "");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Informasi Kontak");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back_black);
        // Both validators run once on empty fields here, but the grey-button lines further down
        // override whatever they decide.
        validateButton1();
        validateButton2();
        // When called from onCreate, isLanjut still holds its initial false, so the else branch
        // runs and step 1 is shown.
        if (isLanjut) {
            mLayar1.setVisibility(View.GONE);
            mLayar2.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Informasi Perusahaan");

        } else {
            mLayar1.setVisibility(View.VISIBLE);
            mLayar2.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Informasi Kontak");
        }

        // Phone mode hides every step-1 field except the phone, and validateButton1's second
        // branch then enables the button on the phone check alone.
        if (isChangeTelp) {
            mTilEmail.setVisibility(View.GONE);
            mTilNama.setVisibility(View.GONE);
            mTilPassword1.setVisibility(View.GONE);
            mTilPassword2.setVisibility(View.GONE);
            mButtonRegister.setText("KIRIM");
            // Stores "changepassword" under the activity_status key so that other screens reading
            // that key can tell which flow is running.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "changepassword").apply();
        }

        // Whatever the validators decided, the button starts grey and unclickable; it turns red
        // only after user input makes a watcher re-run a validator.
        mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
        mButtonRegister.setClickable(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed so that it follows the same
                // step-aware back logic as the system back key.
                onBackPressed();
            }
        });

        mNama = mEtNama.getText().toString();
        mEtNama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires before afterTextChanged, so mNama is already current when
                // the validator below reads it.
                mNama = mEtNama.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and text shorter than two characters get separate messages; for
                // example "A" shows the minimum-length message and "Al" clears it.
                if (editable.toString().equals("")) {
                    mTvMessageNama.setVisibility(View.VISIBLE);
                    mTvMessageNama.setText("*Nama tidak boleh kosong");
                } else if (editable.toString().length() < 2) {
                    mTvMessageNama.setVisibility(View.VISIBLE);
                    mTvMessageNama.setText("*Nama minimal 2 huruf");
                } else {
                    mTvMessageNama.setVisibility(View.GONE);
                    mTvMessageNama.setText("");
                }
                validateButton1();
            }
        });

        mEmail = mEtEmail.getText().toString();
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEmail = mEtEmail.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessageEmail.setVisibility(View.VISIBLE);
                    mTvMessageEmail.setText("*Email tidak boleh kosong");
                } else if (!editable.toString().matches(emailPattern)) {
                    mTvMessageEmail.setVisibility(View.VISIBLE);
                    mTvMessageEmail.setText("*Email tidak valid");
                } else {
                    mTvMessageEmail.setVisibility(View.GONE);
                    mTvMessageEmail.setText("");
                }
                validateButton1();
            }
        });

        try {
            mTelp = mEtTelp.getText().toString();
            mEtTelp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The message is hidden first and made visible again only by a failing check.
                    // Unlike the other step-1 fields, phone validation runs in onTextChanged.
                    mTvMessageTelp.setVisibility(View.GONE);
                    mTelp = mEtTelp.getText().toString();
                    // substring(0, 1) is reached only after this length check, so it always has a
                    // first character to read.
                    if (s.length() > 0) {
                        // Checks run in this order: "812" gets the combined message, "81234567890"
                        // gets the leading-zero message, "0812" gets the length message, and the
                        // nine-digit "081234567" passes.
                        if (mTelp.length() < 9 && !mTelp.substring(0, 1).equals("0")) {
                            mTvMessageTelp.setVisibility(View.VISIBLE);
                            mTvMessageTelp.setText("*Angka harus lebih dari 9 digit & Harus diawali dengan angka 0");
                        } else if (!mTelp.substring(0, 1).equals("0")) {
                            mTvMessageTelp.setVisibility(View.VISIBLE);
                            mTvMessageTelp.setText("*Harus diawali dengan angka 0");
                        } else if (mTelp.length() < 9) {
                            mTvMessageTelp.setVisibility(View.VISIBLE);
                            mTvMessageTelp.setText("*Angka harus lebih dari 9 digit");
                        } else {
                            // Only the text is cleared here; visibility was already set to GONE at
                            // the top of onTextChanged.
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
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        mCompany = mEtCompany.getText().toString();
        mEtCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCompany = mEtCompany.getText().toString();
                // Empty input leaves any earlier message untouched, but validateButton2 still
                // blocks the button because mCompany is empty. For example, "PT" shows the
                // three-character message and "PTA" clears it.
                if (s.length() > 0) {
                    if (s.length() < 3) {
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
                // The validator runs in afterTextChanged, after onTextChanged has refreshed
                // mCompany.
                validateButton2();
            }
        });

        mUsahaLain = mEtUsahaLain.getText().toString();
        mEtUsahaLain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mUsahaLain = mEtUsahaLain.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty message here blocks both of validateButton2's enabling branches, so
                // the other-business field must be cleared of errors even if its entry is later
                // deselected.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAlamat = mEtAlamat.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The address needs only to be non-empty; there is no length or format rule.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPassword1 = mEtPassword1.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessagePassword1.setVisibility(View.VISIBLE);
                    mTvMessagePassword1.setText("*Password tidak boleh kosong");
                } else if (!checkPassword(editable.toString())) {
                    mTvMessagePassword1.setVisibility(View.VISIBLE);
                    mTvMessagePassword1.setText("*Password minimal 8 digit & memiliki minimal 1 huruf kapital, 1 angka");
                } else {
                    mTvMessagePassword1.setVisibility(View.GONE);
                    mTvMessagePassword1.setText("");
                    // Editing the first password to equal an already-typed confirmation clears the
                    // stale mismatch message, so validateButton1 can turn the button red.
                    if (editable.toString().equals(mPassword2)) {
                        mTvMessagePassword2.setVisibility(View.GONE);
                        mTvMessagePassword2.setText("");
                    }
                }
                validateButton1();
            }
        });

        mPassword2 = mEtPassword2.getText().toString();
        mEtPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPassword2 = mEtPassword2.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    mTvMessagePassword2.setVisibility(View.VISIBLE);
                    mTvMessagePassword2.setText("*Password tidak boleh kosong");
                } else if (!editable.toString().equals(mPassword1)) {
                    mTvMessagePassword2.setVisibility(View.VISIBLE);
                    mTvMessagePassword2.setText("*Password tidak cocok");
                } else {
                    mTvMessagePassword2.setVisibility(View.GONE);
                    mTvMessagePassword2.setText("");
                }
                validateButton1();
            }
        });
    }

    /**
     * Builds the business spinner from cached preferences. It expects pref_bidang_usaha to hold a
     * JSON list of per-category keys, each pointing to a JSON map of business entries. The result
     * is one flat list: a placeholder at position 0, then for each category a header row followed
     * by its entries, and "Lainnya" last.
     */
    private void setupSpinner() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String keys = "pref_bidang_usaha";
        Gson gson = new Gson();
        String strListKeys = pref.getString(keys, null);
        // The list is parsed with a raw ArrayList type, so its elements are the JSON strings as
        // written by downloadBidangUsaha.
        List<String> listKeys = gson.fromJson(strListKeys, ArrayList.class);
        final List<Integer> listCategory = new ArrayList<>();
        final List<String> listValue = new ArrayList<>();
        listValue.add("Pilih bidang usaha");
        for (String key : listKeys) {
            // Strips the key prefix, the spaces around it and the parentheses; for example
            // "pref_bidang_usaha (Retail)" becomes "Retail".
            String category = key.replaceAll("\\s*\\b" + keys + "\\b\\s*", "").replace("(", "").replace(")", "");
            // The header's index is the list size before it is added. With categories of two and
            // one entries, the headers land at positions 1 and 4, the entries at 2, 3 and 5, and
            // "Lainnya" at 6.
            listCategory.add(listValue.size());
            listValue.add(category);
            String strHashMap = pref.getString(key, null);
            Map<Integer, String> mapHashMap = gson.fromJson(strHashMap, HashMap.class);
            List<String> mapValues = new ArrayList<>();
            // Entry order within a category follows the parsed map's iteration order, not any
            // order from the server.
            mapValues.addAll(mapHashMap.values());

            // Entries from every category go into one shared map, so an id repeated across
            // categories keeps the last category's name.
            mMapBidangUsaha.putAll(mapHashMap);
            listValue.addAll(mapValues);
        }
        listValue.add("Lainnya");
        // Header positions recorded in listCategory are shown bold on grey and cannot be selected;
        // every other row is a normal choice.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, listValue) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Shrinks the collapsed spinner's text to 11sp, then lets the adapter bind that
                // same view again as the convertView.
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(11);
                return super.getView(position, v, parent);
            }

            @Override
            public boolean isEnabled(int position) {
                return !listCategory.contains(position);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A null convertView forces a fresh row each time, so a bold typeface set on a
                // header row never carries over to a recycled entry row, whose branch does not
                // reset the typeface.
                View view = super.getDropDownView(position, null, parent);
                TextView tv = (TextView) view;
                if (listCategory.contains(position)) {
                    view.setBackgroundColor(getResources().getColor(R.color.md_grey_300));
                    tv.setTypeface(null, Typeface.BOLD);
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                return view;
            }
        };

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mSUsaha.setAdapter(spinnerArrayAdapter);
        mSUsaha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The other-business field follows the selection, appearing only for "Lainnya".
                if (mSUsaha.getSelectedItem().toString().equals("Lainnya")) {
                    mTilUsahaLain.setVisibility(View.VISIBLE);
                } else {
                    mTilUsahaLain.setVisibility(View.GONE);
                }
                // Selecting the placeholder sets a message, which keeps validateButton2's first
                // branch from enabling the button.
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
     * Rebuilds the city autocomplete from the database. It can run up to three times on the
     * download path, and each call replaces the adapter and item listener with ones built from the
     * current table.
     */
    private void loadCityData() {
        Map<String, City> mapCity = new HashMap<>();
        try {
            // Re-reads the table so that rows inserted by downloadCity since checkData are
            // included; on failure the previous list is kept.
            mListCity = CityDao.getCityDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        String[] items = new String[mListCity.size()];
        for (int i = 0; i < mListCity.size(); i++) {
            items[i] = mListCity.get(i).getNama();
            mapCity.put(mListCity.get(i).getNama(), mListCity.get(i));
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, items);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.activity_daftar_ActCity);
        acTextView.setThreshold(1); //will start working from first character
        acTextView.setAdapter(cityAdapter); //setting the adapter data into the AutoCompleteTextView
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The city code is looked up again by the text the tap placed in the box, then
                    // parsed with Integer.valueOf into mIdCity.
                    mIdCity = Integer.valueOf(CityDao.getCityDao().getCityCode(acTextView.getText().toString()));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Closes the keyboard after a pick so that the step-2 fields below the city box
                // are not covered.
                hideKeyboard(DaftarActivity_p.this);
                // Clears any "*Pilih kota" message set by validateButton2, so that its check on
                // this view can pass.
                mTvMessageCity.setText("");
                validateButton2();
            }
        });

    }

    /**
     * Sends whichever request matches the current state: step 1 when on the contact screen, the
     * phone change in phone mode, or step 2 after step 1 has succeeded. Each branch shows a
     * blocking loading dialog that its callbacks dismiss.
     */
    @OnClick(R.id.activity_daftar_bRegister)
    public void registerProcessing() {
        // Nothing happens unless ConnectionUtil.checkInternetPermission returns true and
        // getLinksClickable() is true; taps themselves are gated by the setClickable calls made by
        // the validators.
        if (!ConnectionUtil.checkInternetPermission(DaftarActivity_p.this) || !mButtonRegister.getLinksClickable()) {
        } else {
            RegisterPost post = new RegisterPost();
            final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(this, "INFORMASI", "Register Prosessing, mohon tunggu...", false);
            dialogs.setCancelable(false);
            dialogs.setCanceledOnTouchOutside(false);
            // The client is rebuilt on every tap with the same base URL used for the downloads.
            mApi = BNetHelper.buildWithRx(this, "https://register.example", "");
            // Phone mode is checked here so that it never sends a step-1 registration, even though
            // isLanjut is false in that mode.
            if (!isLanjut && !isChangeTelp) {
                post.setUsername(mNama);
                post.setEmail(mEmail);
                post.setMobile(mTelp);
                // Step 1 sends only the contact fields, with empty company data and cust_id 0, and
                // asks for the one-time code by WhatsApp through the "WA" type.
                post.setStep(1);
                post.setAddress("");
                post.setBussiness("");
                post.setCity_id("");
                post.setCompany("");
                post.setCust_id(0);
                post.setOtptipe("WA");
                registerReturn = mApi.postRegister(post);
                registerReturn.enqueue(new Callback<RegisterReturn>() {
                    @Override
                    public void onResponse(Call<RegisterReturn> call, Response<RegisterReturn> response) {
                        // Success means a body whose status is true; a non-2xx reply or a false
                        // status falls through to the info dialog.
                        if (response.body() != null && response.body().getStatus()) {
                            dialogs.dismiss();
                            mLayar1.setVisibility(View.GONE);
                            mLayar2.setVisibility(View.VISIBLE);
                            mButtonRegister.setText("LANJUT");
                            getSupportActionBar().setTitle("Informasi Perusahaan");
                            isLanjut = true;
                            // The server's responses field carries the registration id that step 2
                            // parses into cust_id.
                            mStringRegid = response.body().getResponses();
                            // Step 2 opens with a grey button until its own watchers and
                            // validateButton2 enable it.
                            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
                            mButtonRegister.setClickable(false);
                        } else {
                            dialogs.dismiss();
                            RegisterReturn rr = response.body();
                            // Shows the server's message when a body exists, otherwise the HTTP
                            // status message.
                            final MaterialDialog dialog = DialogBuilder.showInfoDialogs(ctx, "Informasi", rr != null ? rr.getResponses() : response.message());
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
                        // onFailure covers transport errors such as no connection, shown with the
                        // exception's message as detail.
                        ErrorDialogBuilder.getInstance().showDialog(DaftarActivity_p.this, "Alamat email/No WA sudah terdaftar!", t.getMessage());
                    }
                });

            } else if (isChangeTelp) {
                ChangePhonePost changePhonePost = new ChangePhonePost();
                String namapref = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_nama), "");
                // The stored email is captured as final because the success callback shows it in
                // the toast and writes it back.
                final String emailpref = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_email), "");
                String idcitypref = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_idcity), "");
                String companypref = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_data_register_company), "");

                changePhonePost.setMobile(mTelp);
                // regid is attached only when a non-empty id was stored; otherwise the request
                // carries just the mobile number.
                if (!mStringRegid.equals("")) {
                    changePhonePost.setRegid(mStringRegid);
                }
                changePhoneReturn = mApi.postChangePhone(changePhonePost);
                changePhoneReturn.enqueue(new Callback<ChangePhoneReturn>() {
                    @Override
                    public void onResponse(Call<ChangePhoneReturn> call, Response<ChangePhoneReturn> response) {
                        // Any exception while reading the response, such as a body without a
                        // responses object, ends in the catch and shows the error dialog.
                        try {
                            if (response.body() != null && response.body().getStatus()) {
                                dialogs.dismiss();
                                Toast.makeText(getApplicationContext(), "Daftar Berhasil : " + emailpref, Toast.LENGTH_SHORT).show();
                                // Stores the new number and the current id so that the
                                // verification screen started below reads the updated values.
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_telp), mTelp).apply();
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_regid), mStringRegid).apply();
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_telp), mTelp).apply();
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_email), emailpref).apply();
                                // Clearing the flag stops later launches of this screen from
                                // entering phone mode.
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(getResources().getString(R.string.pref_is_change_password), false).apply();
                                startActivity(IntentChooser.getVerifSmsIntentP(ctx));
                            } else {
                                dialogs.dismiss();
                                ChangePhoneReturn cpr = response.body();
                                // On refusal, the reason is read from the mobile field of the
                                // responses object.
                                final MaterialDialog dialog = DialogBuilder.showInfoDialogs(ctx, "Informasi", cpr != null ? cpr.getResponses().getMobile() : response.message());
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                            }
                        } catch (Exception e) {
                            ErrorDialogBuilder.getInstance().showDialog(DaftarActivity_p.this, "No WA sudah terdaftar!", e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePhoneReturn> call, final Throwable t) {
                        dialogs.dismiss();
                        // The neutral button opens a second dialog with the raw exception message;
                        // the outer dialog cannot be dismissed by touch or back.
                        final MaterialDialog dialog = DialogBuilder.showInfoDialogError(ctx, "Informasi", "Terjadi kesalahan!");
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ctx, "Informasi", t.getMessage());
                                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
                // Step 2 resends the step-1 contact fields together with the company data.
                post.setUsername(mNama);
                post.setEmail(mEmail);
                post.setMobile(mTelp);
                post.setAddress(mAlamat);
                // Reverse lookup in mMapBidangUsaha: the selected label is matched against values
                // to find the key sent as the business code.
                String bussiness = HashmapUtils.getKeysByValue(mMapBidangUsaha, mSUsaha.getSelectedItem().toString());
                // For "Lainnya" the literal label goes as the business and the free text as the
                // second business value; otherwise the second value is empty.
                if (mSUsaha.getSelectedItem().toString().equals("Lainnya")) {
                    post.setBussiness("Lainnya");
                    post.setBussiness2(mUsahaLain);
                } else {
                    post.setBussiness(bussiness);
                    post.setBussiness2("");
                }
                // validateButton2 enables the button only with a city chosen, so this normally
                // sends the code from the tapped suggestion.
                post.setCity_id(String.valueOf(mIdCity));
                post.setCompany(mCompany);
                post.setStep(2);
                // Requires mStringRegid to hold an integer string, which the step-1 response
                // provides; any other text makes parseInt throw before the request is sent.
                post.setCust_id(Integer.parseInt(mStringRegid));
                post.setOtptipe("WA");
                // Defaults mark the source as ANDROID with empty campaign fields when no stored
                // UTM data exists.
                RegisterPost.UTM utm = new RegisterPost.UTM();
                utm.setUtm_source("ANDROID");
                utm.setUtm_medium("");
                utm.setUtm_campaign("");
                utm.setUtm_term("");
                utm.setUtm_content("");
                String strUtm = PreferenceManager.getDefaultSharedPreferences(this).getString("utm", "");
                List<String> listUtm = new ArrayList<>();
                //sumber, media, campaign, term, content
                listUtm.add("utm_source");
                listUtm.add("utm_medium");
                listUtm.add("utm_campaign");
                listUtm.add("utm_term");
                listUtm.add("utm_content");
                if (!strUtm.isEmpty()) {
                    // The stored string is split like a query string; for example
                    // "utm_source=google-play&utm_campaign=promo" sets the source to ANDROID and
                    // the campaign to promo.
                    String[] arrUtm = strUtm.split("&");
                    if (arrUtm.length > 0) {
                        for (int i = 0; i < arrUtm.length; i++) {
                            if (arrUtm[i].contains("utm_source")) {
                                // Only the exact source value google-play maps to ANDROID; any
                                // other source becomes ANDR-ADS.
                                utm.setUtm_source(arrUtm[i].split("=", -1)[1].equals("google-play") ? "ANDROID" : "ANDR-ADS");
                            }
                            if (arrUtm[i].contains("utm_medium")) {
                                // The -1 limit keeps a trailing empty value, so "utm_medium="
                                // gives an empty medium rather than a missing array element.
                                utm.setUtm_medium(arrUtm[i].split("=", -1)[1]);
                            }
                            if (arrUtm[i].contains("utm_campaign")) {
                                utm.setUtm_campaign(arrUtm[i].split("=", -1)[1]);
                            }
                            if (arrUtm[i].contains("utm_term")) {
                                utm.setUtm_term(arrUtm[i].split("=", -1)[1]);
                            }
                            if (arrUtm[i].contains("utm_content")) {
                                utm.setUtm_content(arrUtm[i].split("=", -1)[1]);
                            }
                        }
                    }
                }
                post.setData_utm(utm);
                if (!mStringRegid.equals("")) {
                    post.setRegid(mStringRegid);
                }
                registerReturn = mApi.postRegister(post);
                registerReturn.enqueue(new Callback<RegisterReturn>() {
                    @Override
                    public void onResponse(Call<RegisterReturn> call, Response<RegisterReturn> response) {
                        // On success the contact and company data, the password, the new id, the
                        // phone and the email are written to preferences for the verification and
                        // later screens.
                        if (response.body() != null && response.body().getStatus()) {
                            dialogs.dismiss();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_nama), mNama).apply();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_idcity), String.valueOf(mIdCity)).apply();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_company), mCompany).apply();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_password), mPassword1).apply();
                            Toast.makeText(getApplicationContext(), "Daftar Berhasil : " + mEmail, Toast.LENGTH_SHORT).show();
                            // The id returned by step 2 replaces the one from step 1 before it is
                            // stored.
                            mStringRegid = response.body().getResponses();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_regid), mStringRegid).apply();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_telp), mTelp).apply();
                            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(getResources().getString(R.string.pref_data_register_email), mEmail).apply();

                            //track
                            final Bundle data = new Bundle();
                            data.putString("name", mNama);
                            data.putString("email", mEmail);
                            data.putString("company", mCompany);
                            data.putString("sign_up_time", DateUtil.dateToString(new Date()));
                            LogEventUtil.getInstance(DaftarActivity_p.this);
                            LogEventUtil.logEventFirebase("sign_up", data);
                            Bundle dataFb = new Bundle();
                            dataFb.putString("name", mNama);
                            dataFb.putString("e", mEmail);
                            dataFb.putString("company", mCompany);
                            dataFb.putString("sign_up_time", DateUtil.dateToString(new Date()));
                            LogEventUtil.getInstance(DaftarActivity_p.this);
                            LogEventUtil.logEventFb("sign_up", dataFb);
                            // The activity stays on the back stack; the verification screen comes
                            // from IntentChooser.
                            startActivity(IntentChooser.getVerifSmsIntentP(ctx));
                        } else {
                            dialogs.dismiss();
                            RegisterReturn rr = response.body();
                            final MaterialDialog dialog = DialogBuilder.showInfoDialogs(ctx, "Informasi", rr != null ? rr.getResponses() : response.message());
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
                        final MaterialDialog dialog = DialogBuilder.showInfoDialogError(ctx, "Informasi", "Terjadi kesalahan!");
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ctx, "Informasi", t.getMessage());
                                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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

    /**
     * Hides the soft keyboard for whatever window currently holds focus in the given activity.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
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
        if (isLanjut) {
            mLayar1.setVisibility(View.VISIBLE);
            mLayar2.setVisibility(View.GONE);
            isLanjut = false;
            // Returning to step 1 re-enables the button in red, because its contact fields had
            // already passed validation before step 1 succeeded.
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
            getSupportActionBar().setTitle("Informasi Kontak");
        } else if (isChangeTelp) {
            // Phone mode starts the verification screen instead of finishing, and this activity
            // stays underneath.
            startActivity(IntentChooser.getVerifSmsIntentP(this));
        } else {
            finish();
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
     * Downloads the city list on an IO thread and delivers it on the main thread. Each city is
     * inserted through CityDao, and the autocomplete is rebuilt when the stream completes.
     */
    public void downloadCity(BApi mApi) {
        mCityObserver = mApi.getCityRegister();
        mCityObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityGet>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after every onNext insert has finished, so loadCityData reads
                        // the full table.
                        loadCityData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the delayed runnable in checkData still closes
                        // the loading dialog.
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(CityGet citys) {
                        // The inserts run on the main thread because of observeOn, and a failed
                        // insert is printed and skipped.
                        for (CityGet.DataCity c : citys.getData()) {
                            City city = new City();
                            city.setCode(c.getCode());
                            city.setNama(c.getName());
                            try {
                                CityDao.getCityDao().add(city);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Downloads business fields grouped by category, caches each category's map and the list of
     * their keys in preferences, then builds the spinner from that cache.
     */
    public void downloadBidangUsaha(BApi mApi) {
        mBidangUsahaObserver = mApi.getBidangUsaha();
        mBidangUsahaObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BidangUsahaGet>() {
                    @Override
                    public void onCompleted() {
                        // setupSpinner reads preferences right after onNext's apply calls; apply
                        // updates the in-memory values at once, so the new keys are already
                        // visible.
                        setupSpinner();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY", "Network Error");
                        // Unlike the city download, a failure here shows an error dialog.
                        ErrorDialogBuilder.getInstance().showDialog(DaftarActivity_p.this, "Terjadi kesalahan!", e.getMessage());
                    }

                    @Override
                    public void onNext(BidangUsahaGet bidangUsahaGet) {
                        List<String> listKey = new ArrayList<>();
                        for (BidangUsahaGet.Data data : bidangUsahaGet.getData()) {
                            // Maps business id to display name within one category.
                            Map<Integer, String> detailBidangUsaha = new HashMap<>();
                            for (BidangUsahaGet.DataUsaha dataUsaha : data.getDataUsaha()) {
                                detailBidangUsaha.put(dataUsaha.getId(), dataUsaha.getName());
                            }
                            String key = "pref_bidang_usaha";
                            Gson gson = new Gson();
                            String json = gson.toJson(new HashMap<>(detailBidangUsaha));
                            // Each category is stored under a key such as "pref_bidang_usaha
                            // (Retail)", which setupSpinner later trims back to "Retail" for the
                            // header row.
                            PreferenceManager.getDefaultSharedPreferences(DaftarActivity_p.this).edit().putString(key + " (" + data.getKategori() + ")", json).apply();
                            listKey.add("pref_bidang_usaha (" + data.getKategori() + ")");
                        }
                        String key = "pref_bidang_usaha";
                        Gson gson = new Gson();
                        String json = gson.toJson(new ArrayList<>(listKey));
                        // The key list is written after all category entries, so checkData and
                        // setupSpinner never find a listed key without its map.
                        PreferenceManager.getDefaultSharedPreferences(DaftarActivity_p.this).edit().putString(key, json).apply();
                    }
                });
    }

    /**
     * Decides the button state for step 1. Normally all five message views must be empty and all
     * five cached fields non-empty; in phone mode the hidden fields stay empty, so the second
     * branch enables the button from the phone alone.
     */
    private void validateButton1() {
        if ((mTvMessageNama.getText().toString().equals("") && mTvMessageEmail.getText().toString().equals("")
                && mTvMessageTelp.getText().toString().equals("") && mTvMessagePassword1.getText().toString().equals("")
                && mTvMessagePassword2.getText().toString().equals("")) && mNama != null && mEmail != null && mTelp != null
                && mPassword1 != null && mPassword2 != null && mNama.length() > 0 && mEmail.length() > 0
                && mTelp.length() > 0 && mPassword1.length() > 0 && mPassword2.length() > 0) {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
        } else if (isChangeTelp && mTvMessageTelp.getText().toString().equals("") && mTelp != null && mTelp.length() > 0) {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
        } else {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
            mButtonRegister.setClickable(false);
        }
    }

    /**
     * Decides the button state for step 2, using the same button as step 1, so whichever validator
     * ran last sets its look. A regular business entry needs every message empty, the company and
     * address filled and a city chosen; "Lainnya" uses the second branch, which also needs the
     * free-text field.
     */
    private void validateButton2() {
        if ((mTvMessagePer.getText().toString().equals("") && mTvMessageAlamat.getText().toString().equals("")
                && mTvMessageSUsaha.getText().toString().equals("") && mTvMessageUsahaLain.getText().toString().equals("") && mTvMessageCity.getText().toString().equals("")) && mCompany != null && mAlamat != null && mCompany.length() > 0
                && mAlamat.length() > 0 && mSUsaha.getSelectedItem() != null && !mSUsaha.getSelectedItem().equals("Pilih bidang usaha") &&
                !mSUsaha.getSelectedItem().equals("Lainnya") && mIdCity != null) {
            mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
            mButtonRegister.setClickable(true);
        } else if (mSUsaha.getSelectedItem() != null && mSUsaha.getSelectedItem().equals("Lainnya")) {
            if (mTvMessageUsahaLain.getText().toString().equals("") && mUsahaLain != null && mUsahaLain.length() > 0
                    && mTvMessagePer.getText().toString().equals("") && mTvMessageAlamat.getText().toString().equals("")
                    && mTvMessageCity.getText().toString().equals("") && mCompany != null && mAlamat != null
                    && mCompany.length() > 0 && mAlamat.length() > 0 && mIdCity != null) {
                mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
                mButtonRegister.setClickable(true);
            } else {
                mButtonRegister.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
                mButtonRegister.setClickable(false);
                // Setting this message also blocks the first condition on the next call, until a
                // city tap clears it.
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
     * Removes every cached category map and then the key list itself. Without the list key,
     * checkData takes the download path on the next start.
     */
    private void deletePrefBidangUsaha() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String keys = "pref_bidang_usaha";
        Gson gson = new Gson();
        String strListKeys = pref.getString(keys, null);
        if (strListKeys != null) {
            List<String> listKeys = gson.fromJson(strListKeys, ArrayList.class);
            for (String key : listKeys) {
                pref.edit().remove(key).apply();
            }
            pref.edit().remove(keys).apply();
        }

    }

    /**
     * Scans the characters and returns true as soon as a digit, an uppercase letter and a
     * lowercase letter have all been seen and the whole string has at least eight characters. For
     * example, "Abcdefg1" returns true at its last character.
     */
    private static boolean checkPassword(String pw) {
        boolean number = false;
        boolean uppercase = false;
        boolean lowercase = false;
        for (int i = 0; i < pw.length(); i++) {
            char c = pw.charAt(i);
            if (Character.isDigit(c)) {
                number = true;
            } else if (Character.isUpperCase(c)) {
                uppercase = true;
            } else if (Character.isLowerCase(c)) {
                lowercase = true;
            }
            // The length test uses the whole string, so a qualifying password is accepted at
            // whichever character completes the three kinds.
            if (number && uppercase && lowercase && pw.length() >= 8) {
                return true;
            }
        }
        // Reached for an empty string and for any password missing a character kind or shorter
        // than eight characters.
        return false;
    }
}
