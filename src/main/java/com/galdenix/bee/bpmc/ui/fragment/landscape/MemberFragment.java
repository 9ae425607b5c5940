/*
 * Shows a searchable list of Bp entries in a RecyclerView. On creation it loads the favorite list
 * from BpDao, and typing in the search field replaces that list with results from MemberListP.
 * Every new list goes through LoadMemberTask, whose onPostExecute calls deployMember to fill
 * MemberAdapter and show or hide the table header. Tapping a row posts a sticky AddMemberList
 * event and finishes the host activity; the detail icon opens a DetailMemberDialogBuilder dialog.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.ui.dialog.DetailMemberDialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.MemberListP;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
import com.galdenix.bee.bpmc.ui.view.MemberI;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MemberI view passed to MemberListP and as the TipListener passed to ToolTipsManager.
 * Its onTipDismissed does nothing.
 */
public class MemberFragment extends Fragment implements MemberI, ToolTipsManager.TipListener {

    @BindView(R.id.fragment_member_rvcontent)
    RecyclerView mRvContent;

    @BindView(R.id.fragment_member_tlHeader)
    TableLayout mTlHeader;

    private MemberAdapter mAdapterMember;

    private MaterialDialog mMemberDetailDialog;
    private MemberListP mMemberListPresenter;

    /**
     * Reassigned by every load or search. The adapter keeps a reference to whichever list it last
     * received.
     */
    private List<Bp> mListMember;
    private ToolTipsManager mToolTipsManager;
    @BindView(R.id.toolbarFragment_etCariMember)
    EditText etCariMember;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_member, container, false);
        // Binding must come before initListener and loadFavMember, because both use mRvContent,
        // mTlHeader and etCariMember.
        ButterKnife.bind(this, view);

        initListener();
        loadFavMember();

        return view;
    }

    private void initListener() {

        mMemberListPresenter = new MemberListP(this);
        mToolTipsManager = new ToolTipsManager(this);

        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is only created here. It is attached to the RecyclerView in deployMember.
        mAdapterMember = new MemberAdapter(getActivity());
        mRvContent.setEnabled(true);

        mListMember = new ArrayList<>();

        etCariMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field restores the favorite list. Three or more characters start a
                // search. One or two characters leave the current list unchanged.
                if (s.length() == 0) {
                    mListMember = new ArrayList<>();
                    loadFavMember();
                } else if (s.length() >= 3) {
                    String cari = String.valueOf(s);
                    // Numeric input searches by member number, anything else by name
                    try {
                        // "0042" parses to 42, so leading zeros are dropped before the number
                        // search. Input such as "12a", or a number too large for an int, fails to
                        // parse and falls through to the name search.
                        int mNoMember = Integer.parseInt(cari);
                        // The presenter call runs here, on the thread delivering text changes. The
                        // task only defers handing the result to deployMember.
                        mListMember = mMemberListPresenter.loadMemberByNumber(mNoMember);
                        new LoadMemberTask(mListMember).execute();
                    } catch (NumberFormatException nfe) {
                        mListMember = mMemberListPresenter.loadMemberByName(cari);
                        new LoadMemberTask(mListMember).execute();
                    }
                } else if (s.length() <= 2) {
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TooltipBuilder.showToolTip(etCariMember, R.string.tooltip_pencarian);
        mToolTipsManager.findAndDismiss(etCariMember);

    }

    /**
     * If readFavoritBp throws, mListMember keeps its previous value. On the first call, and after
     * the field is cleared, that value is a new empty list, so the task still deploys a list.
     */
    private void loadFavMember() {

        try {
            mListMember = BpDao.getBpDao().readFavoritBp();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        new LoadMemberTask(mListMember).execute();
    }

    @Override
    public void deployMember(List<Bp> mListBp) {

        // The header is hidden for an empty list, so column titles never appear without rows.
        mTlHeader.setVisibility(mListBp.size() > 0 ? View.VISIBLE : View.GONE);

        mAdapterMember.generate(mListBp);
        mAdapterMember.notifyDataSetChanged();
        // setAdapter is repeated on every deploy. The first call is the one that attaches the
        // adapter created in initListener.
        mRvContent.setAdapter(mAdapterMember);
    }

    @OnTouch(R.id.toolbarFragment_etCariMember)
    public boolean showTip(View view, MotionEvent event) {

        // The tooltip is shown only on the initial press, not on every move or release event of
        // the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
            mToolTipsManager.findAndDismiss(view);
        }

        // Returning false leaves the touch unconsumed, so the EditText still handles focus and the
        // cursor.
        return false;
    }


    public void showDialogDetail(Bp inputBp) {

        DetailMemberDialogBuilder dialog = new DetailMemberDialogBuilder();
        dialog.setBp(inputBp);
        dialog.show(getFragmentManager(), "Tes");
    }

    /**
     * The list is fixed in the constructor. onPostExecute runs on the main thread and passes that
     * list to deployMember.
     */
    private class LoadMemberTask extends AsyncTask<Void, Void, Void> {

        List<Bp> listBp = new ArrayList<>();

        public LoadMemberTask(List<Bp> inputBp) {
            this.listBp = inputBp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deployMember(listBp);
        }
    }


    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

        Context context;
        private List<Bp> mMemberList = new ArrayList<>();

        public MemberAdapter(Context context) {
            this.context = context;
        }

        /**
         * inputList is stored by reference, not copied. Because clear() empties the list held
         * before this call, the list passed to the previous generate is emptied; on the first call
         * that is the adapter's own initial list.
         */
        public void generate(List<Bp> inputList) {

            clear();
            mMemberList = inputList;
            notifyDataSetChanged();

        }

        public void clear() {
            mMemberList.clear();
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_member_rvcontent, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // bp is captured as final for the two click listeners. Each row's handlers therefore
            // act on the item bound at this position.
            final Bp bp = mMemberList.get(position);

            holder.mTvNoMember.setText(mMemberList.get(position).getCode());
            holder.mTvNamaMember.setText(mMemberList.get(position).getNama());
            holder.mTvAlamat.setText(mMemberList.get(position).getAddress());
            holder.mTvNoHp.setText(mMemberList.get(position).getPhonenum());

            // A null address or phone number is shown as "-" instead of leaving the TextView
            // blank.
            if (mMemberList.get(position).getAddress() == null) {
                holder.mTvAlamat.setText("-");
            }
            if (mMemberList.get(position).getPhonenum() == null) {
                holder.mTvNoHp.setText("-");
            }

            holder.mRippleSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A sticky post keeps the last AddMemberList event, so a subscriber that
                    // registers later still receives it. The activity is finished right after
                    // posting.
                    EventBus.getDefault().postSticky(new AddMemberList(bp));
                    getActivity().finish();
                }
            });

            holder.mRippleDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogDetail(bp);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_member_noMember)
            TextView mTvNoMember;

            @BindView(R.id.item_member_nama)
            TextView mTvNamaMember;

            @BindView(R.id.item_member_alamat)
            TextView mTvAlamat;

            @BindView(R.id.item_member_noTlp)
            TextView mTvNoHp;

            @BindView(R.id.rippleDetailMember)
            RippleView mRippleDetail;

            @BindView(R.id.rippleMemberSelected)
            RippleView mRippleSelected;

            @BindView(R.id.item_member_detail)
            ImageView mImageDetail;

            @BindView(R.id.item_member_rLn)
            LinearLayout mLn;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields above by looking up their ids in itemView.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {

    }
}
