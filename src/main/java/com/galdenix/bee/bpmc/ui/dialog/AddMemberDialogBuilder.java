/*
 * Builds a MaterialDialog whose custom view is an entry form for a new Bp record. It binds the
 * views, then fills the price-level spinner, the city autocomplete and the two tax checkboxes from
 * the DAOs, and registers itself on the default EventBus. Saving is driven from outside: a
 * StatusBpEvent carrying true makes StatusBp look up the phone text as a code, validate the form,
 * save a new Bp and post a StatusBpEvent carrying false and the saved record. The code field holds
 * the chosen price level id, seeded from the cash default and replaced on every spinner selection.
 * Dismissing the dialog unregisters it from the bus.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CityDao;
import com.galdenix.bee.bpmc.bl.db.dao.PriceLvlDao;
import com.galdenix.bee.bpmc.bl.db.dao.RegDao;
import com.galdenix.bee.bpmc.bl.db.model.City;
import com.galdenix.bee.bpmc.bl.db.model.PriceLvl;
import com.galdenix.bee.beebl.model.Reg;
import com.galdenix.bee.bpmc.regevent.StatusBpEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The builder is its own spinner selection listener and, for the city field, its own text watcher
 * and suggestion click listener.
 */
public class AddMemberDialogBuilder extends MaterialDialog.Builder implements AdapterView.OnItemSelectedListener,
        TextWatcher, AdapterView.OnItemClickListener {
    @BindView(R.id.dialog_add_member_etMemberName)
    EditText etMemberName;
    @BindView(R.id.dialog_add_member_etMemberID)
    EditText etMemberID;
    @BindView(R.id.dialog_add_member_spinnerLevelHarga)
    Spinner spinnerLevelHarga;
    @BindView(R.id.dialog_add_member_etMemberAddr)
    EditText etMemberAddr;
    @BindView(R.id.dialog_add_member_etMemberCty)
    AutoCompleteTextView etMemberCity;
    @BindView(R.id.dialog_add_member_etMemberEmail)
    EditText etMemberEmail;
    @BindView(R.id.dialog_add_member_etMemberPhone)
    EditText etMemberPhone;
    @BindView(R.id.dialog_add_member_cbNoId)
    CheckBox cbNoId;
    @BindView(R.id.dialog_add_member_mLn_showMore)
    LinearLayout mLnShowMore;
    @BindView(R.id.dialog_add_member_showMore)
    LinearLayout mLnShowMoreList;
    @BindView(R.id.dialog_add_member_showMore_up)
    TextView mShowMoreUp;
    @BindView(R.id.dialog_add_member_cbSaleTaxed)
    CheckBox mCbSaleTaxed;
    @BindView(R.id.dialog_add_member_cbSaleTaxinc)
    CheckBox mCbSaleTaxinc;

    /**
     * The price level id written to the saved record as a string. It is set from the "CASH"
     * default in initListener and overwritten whenever the spinner selects a name.
     */
    private Integer code;
    /**
     * Whether the extra fields section is expanded. It starts false, so the form opens collapsed.
     */
    private Boolean mShowMoreStatus = false;
    private String[] namePriceCode;
    private List<PriceLvl> listPriceLvl = new ArrayList<>();
    /**
     * findBpCode holds the records whose code equals the phone text. It is rebuilt on each
     * StatusBp call.
     */
    private List<Bp> listBpAll = new ArrayList<>(), findBpCode = new ArrayList<>();
    private Bp addNewBp;
    /**
     * Pending keyboard toggle for the city field. Each keystroke cancels it, and afterTextChanged
     * replaces it.
     */
    private Timer timer;
    private List<City> mCityList = new ArrayList<>();
    private Context context;
    /**
     * Set to false after a successful save. From then on, finding the phone number already taken
     * no longer shows the toast, so the record just saved does not trigger it.
     */
    private boolean isStatus = true;
    private ActvCityAdapter mFilterAdapter;

    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

    /**
     * customView must come before ButterKnife.bind, because the binding looks the fields up inside
     * that view. With autoDismiss(false), pressing a dialog button does not close it.
     */
    public AddMemberDialogBuilder(Context context) {
        super(context);
        this.context = context;
        customView(R.layout.dialog_add_member, true);
        ButterKnife.bind(this, customView);
        spinnerLevelHarga.setOnItemSelectedListener(this);
        autoDismiss(false);
        initListener();
        loadSpinnerData();
        // The check keeps the builder from registering on the bus twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A dismissed dialog's form must not answer later save events.
        dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().unregister(AddMemberDialogBuilder.this);
            }
        });
    }

    /**
     * Sets up the ID-to-phone mirroring, the show-more state, the city autocomplete and the tax
     * checkboxes. The constructor calls it after binding, so every view field is already set.
     */
    public void initListener() {
        final TextWatcher mListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit copies the whole ID text into the phone field. The phone text is what
                // StatusBp checks for duplicates and saves as both code and phone number.
                etMemberPhone.setText(etMemberID.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        try {
            // listBpAll is read once here and sizes the placeholder member ID below. If the read
            // fails, the list stays empty.
            listBpAll = BpDao.getBpDao().readAllBp();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        etMemberID.setText("BP" + String.valueOf(listBpAll.size() + 1));
        etMemberPhone.setEnabled(true);
        // Both fields are emptied before the mirroring watcher is attached, so these setText calls
        // do not trigger it.
        etMemberID.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMemberID.setText("");
        etMemberPhone.setText("");
        etMemberID.addTextChangedListener(mListener);
        if (mShowMoreStatus == true) {
            mLnShowMoreList.setVisibility(View.VISIBLE);
            mLnShowMore.setVisibility(View.GONE);
            mShowMoreUp.setVisibility(View.VISIBLE);

        } else {
            mLnShowMore.setVisibility(View.VISIBLE);
            mLnShowMoreList.setVisibility(View.GONE);
            mShowMoreUp.setVisibility(View.GONE);
        }

        try {
            mCityList = CityDao.getCityDao().readOptimized();
            // The default price level for "CASH" is parsed to an int, so a record saved without
            // touching the spinner gets the cash level.
            code = Integer.parseInt(BpDao.getBpDao().getDefaultPriceLvlCash("CASH"));
            mFilterAdapter = new ActvCityAdapter(mCityList);
            etMemberCity.setOnItemClickListener(this);
            etMemberCity.setAdapter(mFilterAdapter);
            // Suggestions appear from the third typed character, the same length at which
            // afterTextChanged starts its keyboard timer.
            etMemberCity.setThreshold(3);
            etMemberCity.addTextChangedListener(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Reg regSaleTaxed = new Reg();
        Reg regSaleTaxinc = new Reg();

        try {
            regSaleTaxed = RegDao.getInstance().getRegSaleTaxed();
            regSaleTaxinc = RegDao.getInstance().getRegSaleTaxinc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A box is checked only when its Reg value is exactly "1". Its listener is not yet
        // attached here, so this does not run the coupling below.
        if (regSaleTaxed.getValue().equals("1")) {
            mCbSaleTaxed.setChecked(true);
        }

        if (regSaleTaxinc.getValue().equals("1")) {
            mCbSaleTaxinc.setChecked(true);
        }

        // The two listeners keep tax-inclusive from being on while taxed is off. Unchecking taxed
        // clears tax-inclusive.
        mCbSaleTaxed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    mCbSaleTaxinc.setChecked(false);
                }
            }
        });

        mCbSaleTaxinc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking tax-inclusive forces taxed on. The taxed listener then fires with true
                // and changes nothing.
                if (b) {
                    mCbSaleTaxed.setChecked(true);
                }
            }
        });
    }

    /**
     * The spinner shows price level names in the order the DAO returns them. If the read fails,
     * the list stays empty and so does the spinner.
     */
    private void loadSpinnerData() {
        try {
            listPriceLvl = PriceLvlDao.getPriceLvlDao().readOptimized();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        String[] priceLvlNames = new String[listPriceLvl.size()];
        for (int i = 0; i < listPriceLvl.size(); i++) {
            priceLvlNames[i] = listPriceLvl.get(i).getName();
        }
        // The plain name array lets onItemSelected read back the selected name as a String.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, priceLvlNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLevelHarga.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Maps the selected name back to its id through the DAO, so the lookup relies on price
            // level names being distinct.
            code = PriceLvlDao.getPriceLvlDao().getCodePriceLvl(adapterView.getItemAtPosition(i).toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Expands the extra fields: the list and the collapse control become visible, and the expand
     * row is hidden.
     */
    @OnClick(R.id.dialog_add_member_mLn_showMore)
    public void showMoreOnClick() {
        mShowMoreStatus = true;
        if (mShowMoreStatus == true) {
            mLnShowMoreList.setVisibility(View.VISIBLE);
            mLnShowMore.setVisibility(View.GONE);
            mShowMoreUp.setVisibility(View.VISIBLE);
        } else {
            mLnShowMore.setVisibility(View.VISIBLE);
            mLnShowMoreList.setVisibility(View.GONE);
            mShowMoreUp.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses the extra fields again, the reverse of showMoreOnClick.
     */
    @OnClick(R.id.dialog_add_member_showMore_up)
    public void showMoreUp() {
        mShowMoreStatus = false;
        if (mShowMoreStatus == true) {
            mLnShowMoreList.setVisibility(View.VISIBLE);
            mLnShowMore.setVisibility(View.GONE);
            mShowMoreUp.setVisibility(View.VISIBLE);
        } else {
            mLnShowMore.setVisibility(View.VISIBLE);
            mLnShowMoreList.setVisibility(View.GONE);
            mShowMoreUp.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread, so it can read the form views and show a toast. The event this
     * method posts carries false, so its own post falls through without saving again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StatusBp(StatusBpEvent id) {
        Boolean bpStatus = id.statusBp;
        findBpCode = new ArrayList<>();

        if (bpStatus) {
            try {
                // The phone field, which mirrors the ID field, is used as the unique code.
                findBpCode = BpDao.getBpDao().cariMemberByCode(etMemberPhone.getText().toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (findBpCode != null){
                // Zero matches leads to validation and a save. Exactly one match, before any save,
                // leads to the toast. More than one match does nothing.
                if (findBpCode.size() == 0) {
                    if (isFormValid()) {
                        addNewBp = new Bp();
                        // One above the highest id saved now: a count could match a member's id
                        // after a delete, or miss a member saved since the dialog was built.
                        try {
                            addNewBp.setId(BpDao.getBpDao().getLastId() + 1);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            return;
                        }
                        addNewBp.setNama(etMemberName.getText().toString());
                        addNewBp.setCode(etMemberPhone.getText().toString());
                        addNewBp.setPhonenum(etMemberPhone.getText().toString());
                        addNewBp.setAddress(etMemberAddr.getText().toString());
                        addNewBp.setEmail(etMemberEmail.getText().toString());
                        // For example, a code of 2 is stored as "2".
                        addNewBp.setPricelvl_id(String.valueOf(code));
                        // A blank city saves an empty city code; otherwise the typed name is
                        // turned into a code through CityDao.
                        if (etMemberCity.getText().toString().equals("")) {
                            addNewBp.setCity_code("");
                        } else {
                            try {
                                addNewBp.setCity_code(CityDao.getCityDao().getCityCode(etMemberCity.getText().toString()));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // New records start with status false and favorite false, and get the
                        // current time in epoch milliseconds.
                        addNewBp.setStatus(false);
                        addNewBp.setCreatedAt(new Date().getTime());
                        addNewBp.setSaleistaxed(mCbSaleTaxed.isChecked());
                        addNewBp.setSaletaxinc(mCbSaleTaxinc.isChecked());
                        addNewBp.setIsfavorit(false);

                        if (addNewBp != null) {
                            try {
                                BpDao.getBpDao().save(addNewBp);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                return;
                            }
                        }

                        // Carries the saved record to other subscribers once the save has
                        // succeeded. A failed save returns before reaching this post.
                        EventBus.getDefault().post(new StatusBpEvent(false, addNewBp));
                        isStatus = false;
                    }
                }else if (findBpCode.size() == 1 && isStatus){
                    Toast.makeText(getContext(), "Gagal Menyimpan : Nomor sudah terpakai, silahkan diganti.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Every check runs, with no early return, so each bad field shows its own error at once. Name,
     * phone and address are required; city and email may be blank but must be valid when filled
     * in.
     */
    public boolean isFormValid() {

        boolean isValid = true;
        isValid = isEtNull(etMemberName, "Nama");
        if (!isEtNull(etMemberPhone, "No. Telp")) {
            isValid = false;
        }
        if (!isEtNull(etMemberAddr, "Alamat")) {
            isValid = false;
        }
        if (!isCityValid(etMemberCity)) {
            isValid = false;
        }
        if (!isEmailValid(etMemberEmail)) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns true when the trimmed text is non-empty, so text made only of spaces counts as
     * empty. The old error is cleared first, so a corrected field loses its mark.
     */
    private boolean isEtNull(EditText et, String title) {
        String str = et.getText().toString().trim();
        et.setError(null);
        if (str.length() == 0) {
            // The "Nama" field gets a longer message, but this branch only runs when the text is
            // empty.
            if (title.equals("Nama") && str.length() < 3) {
                et.setError(Html.fromHtml("<font color='red'>" + title + " tidak boleh kosong dan kurang dari 3 huruf !</font>"));
            } else {
                et.setError(Html.fromHtml("<font color='red'>" + title + " tidak boleh kosong !</font>"));
            }
            return false;
        }
        return true;
    }

    /**
     * Blank passes. Otherwise the trimmed name must return at least one city from CityDao.getCity,
     * so a name typed by hand has to match a stored city.
     */
    private boolean isCityValid(EditText et) {
        String str = et.getText().toString().trim();
        et.setError(null);

        if (!str.equals("")) {
            List<City> listCity = new ArrayList<>();
            try {
                listCity = CityDao.getCityDao().getCity(str);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (listCity.size() == 0) {
                et.setError(Html.fromHtml("<font color='red'> Nama kota tidak ditemukan, silahkan masukkan nama kota secara benar!"));
                return false;
            }
        }
        return true;
    }

    /**
     * Blank passes; otherwise the trimmed text must match emailPattern in full.
     */
    private boolean isEmailValid(EditText et) {
        String str = et.getText().toString().trim();
        et.setError(null);

        if (!str.equals("")) {
            if (!str.matches(emailPattern)) {
                et.setError(Html.fromHtml("<font color='red'> Email tidak valid, silahkan masukkan email secara benar!"));
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Cancelling on every change means only the last keystroke's timer can fire.
        if (timer != null) {
            timer.cancel();
        }
    }

    // Toggles the soft keyboard once typing in the city field pauses for a second.
    @Override
    public void afterTextChanged(final Editable editable) {
        // Typing "Band" schedules a timer after "Ban" and another after "Band". The fourth
        // keystroke cancels the first timer, so the keyboard toggles once, a second after the last
        // key.
        if (editable.length() >= 3) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the UI thread, and uses the Context
                    // stored by the constructor.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }, 1000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Suggestion rows are City objects from the adapter. Setting the name runs the text
        // watcher and the filter again.
        City city = (City) adapterView.getItemAtPosition(position);
        etMemberCity.setText(city.getNama());
        etMemberCity.setSelection(etMemberCity.length());
    }

    /**
     * Shows only the current suggestions, which are empty until the first filter pass. It keeps
     * the full city list passed in for filtering. Being an inner class, it uses the dialog's
     * context to inflate rows.
     */
    public class ActvCityAdapter extends BaseAdapter implements Filterable {
        private List<City> mCitySuggestionList = new ArrayList<>();
        private Filter filter = new ActvNamaCustAdapterFilter();
        private List<City> mCityList;

        @BindView(R.id.row_tvNamaKota)
        TextView tvNama;

        public ActvCityAdapter(List<City> mCityList) {
            this.mCityList = mCityList;
        }

        @Override
        public int getCount() {
            return mCitySuggestionList.size();
        }

        @Override
        public Object getItem(int i) {
            return mCitySuggestionList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row when one is given. It binds tvNama to that row on every call
         * before setting the city name.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            City c = mCitySuggestionList.get(i);
            c.getNama();

            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.row_nama_kota, null);
            }
            ButterKnife.bind(this, view);

            tvNama.setText(c.getNama());
            return view;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        private class ActvNamaCustAdapterFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring match: "UNG" matches any name containing "ung". A
                // null constraint, or a null full list, leaves the suggestions empty. Cities with
                // no name are skipped.
                // This runs on the filter's worker thread, so the matches go to a new list that
                // publishResults swaps in on the UI thread, where the adapter reads it.
                List<City> suggestions = new ArrayList<>();
                if (mCityList != null && constraint != null) {

                    for (int i = 0; i < mCityList.size(); i++) {
                        City city = mCityList.get(i);
                        if (city.getNama() != null && city.getNama().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(city);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The swap happens here on the UI thread. A count of zero invalidates the data set
                // instead of just notifying a change.
                mCitySuggestionList = (List<City>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
