/*
 * Shows a searchable list of members (Bp records) and returns the one the user picks to whatever
 * is listening on the event bus. On start it binds its views, builds the adapter and search
 * listener, then loads favourite members from BpDao; typing into the search field swaps the list
 * for presenter results by number or by name. Every list is handed to a LoadMemberTask, whose
 * onPostExecute passes it to deployMember on the main thread, which toggles the header and refills
 * the adapter. Tapping a row's select area posts a sticky AddMemberList event and finishes the
 * host activity, while its detail area opens a bottom sheet for that member.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberFragment_p extends Fragment implements MemberI, ToolTipsManager.TipListener{
    @BindView(R.id.fragment_member_rvcontent)RecyclerView mRvContent;
    @BindView(R.id.toolbarFragment_etCariMember)EditText etCariMember;
    @BindView(R.id.fragment_member_tlHeader)TableLayout mTlHeader;

    /**
     * Created in initListener, which has to run before any list reaches deployMember, since
     * deployMember calls into this adapter.
     */
    private MemberAdapter mAdapterMember;
    /**
     * Latest list loaded from the DAO or the presenter; it is reassigned on each load and not read
     * elsewhere.
     */
    private List<Bp> mListMember;

    private MemberListP mMemberListPresenter;

    private MaterialDialog mMemberDetailDialog;
    private ToolTipsManager mToolTipsManager;


    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding comes first because initListener touches mRvContent and etCariMember, and
        // initListener comes before loadFavMember because the loaded list ends in deployMember,
        // which needs mAdapterMember.
        View view = inflater.inflate(R.layout.fragment_member_p, container, false);
        ButterKnife.bind(this, view);
        initListener();
        loadFavMember();
        return view;
    }

    @SuppressWarnings("deprecation")
    public void showDialogDetail(Bp bp) {
        // A new sheet is created on each tap, and the member is set on it before show so the sheet
        // has its data once it is displayed.
        BottomSheetDialogFragment dialogFragment = new DetailMemberDialogBuilder();
        ((DetailMemberDialogBuilder)dialogFragment).setBp(bp);
        dialogFragment.show(getFragmentManager(), "Tes");
    }

    @Override
    public void deployMember(List<Bp> mMemberList) {
        // The table header is only shown while there is at least one member; an empty result hides
        // it. The list must not be null, as size() is called on it.
        if (mMemberList.size() > 0){
            mTlHeader.setVisibility(View.VISIBLE);
        }else {
            mTlHeader.setVisibility(View.GONE);
        }
        // The adapter keeps the passed list object itself, and its clear() empties whatever list
        // it held before, so a list given here should not be relied on after the next
        // deployMember.
        mAdapterMember.generate(mMemberList);
        mAdapterMember.notifyDataSetChanged();
        // The adapter is attached again on each call; the RecyclerView never has it set before the
        // first load.
        mRvContent.setAdapter(mAdapterMember);
    }


    private void loadFavMember() {
        // If the favourites query throws, mListMember keeps its previous value and that list is
        // displayed instead.
        try {
            mListMember = BpDao.getBpDao().readFavoritBp();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        new LoadMemberTask(mListMember).execute();
    }

    private void initListener() {
        mMemberListPresenter = new MemberListP(this);
        mToolTipsManager = new ToolTipsManager(this);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterMember = new MemberAdapter(getActivity());
        mRvContent.setEnabled(true);
        mListMember = new ArrayList<>();
        // The listener is added after mListMember is reset, so searches and favourite reloads only
        // ever replace that field.
        etCariMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field brings back the favourites, and the list is reset first so a
                // failed DAO read shows an empty list rather than the last search result. One or
                // two characters do nothing and leave the current list on screen.
                if (s.length() == 0){
                    mListMember = new ArrayList<>();
                    loadFavMember();
                }else if (s.length() >= 3) {
                    String text = String.valueOf(s);
                    // Numeric input searches by member number, anything else by name
                    try {
                        // For example "123" searches member number 123 and "Budi" or "12a"
                        // searches by name; a digit string beyond int range, such as
                        // "99999999999", also fails to parse and falls back to a name search.
                        int number = Integer.parseInt(text);
                        mListMember = mMemberListPresenter.loadMemberByNumber(number);
                        new LoadMemberTask(mListMember).execute();
                    } catch (NumberFormatException ex) {
                        mListMember = mMemberListPresenter.loadMemberByName(text);
                        new LoadMemberTask(mListMember).execute();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TooltipBuilder.showToolTip(etCariMember, R.string.tooltip_pencarian);
        // The tip is shown through TooltipBuilder, then this fragment's own manager is asked to
        // dismiss any tip it holds on the same search field.
        mToolTipsManager.findAndDismiss(etCariMember);
    }

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {

    }

    /**
     * The list is loaded before execute is called, so the task only defers deployMember to
     * onPostExecute, which runs on the main thread.
     */
    private class LoadMemberTask extends AsyncTask<Void , Void , Void >{
        /**
         * The initial empty list is always replaced by the constructor argument.
         */
        List<Bp> listBp = new ArrayList<>();

        public LoadMemberTask(List<Bp> listBp) {
            this.listBp = listBp;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            deployMember(listBp);
        }
    }

    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

        private List<Bp> mMemberList;
        Context context;

        public MemberAdapter(Context context) {
            this.mMemberList = new ArrayList<>();
            this.context = context;
        }

        /**
         * Notifies after clearing and again after swapping the list, so the view sees both the
         * empty state and the new contents.
         */
        public void generate(List<Bp> memberList) {
            clear();
            this.mMemberList = memberList;
            notifyDataSetChanged();
        }

        public void clear() {
            mMemberList.clear();
            notifyDataSetChanged();
        }

        @Override
        public MemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_rvcontent_p, parent ,false);
            return new MemberAdapter.ViewHolder(view);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBindViewHolder(MemberAdapter.ViewHolder holder, final int position) {
            final Bp bp = mMemberList.get(position);
            // getAddress or getPhonenum may return null; setText(null) is applied first and then
            // replaced below with "-" so the row never shows a blank for those fields.
            holder.mTvNoMember.setText(mMemberList.get(position).getCode());
            holder.mTvNamaMember.setText(mMemberList.get(position).getNama());
            holder.mTvAlamat.setText(mMemberList.get(position).getAddress());
            holder.mTvNoHp.setText(mMemberList.get(position).getPhonenum());
            if (mMemberList.get(position).getAddress() == null){
                holder.mTvAlamat.setText("-");
            }
            if (mMemberList.get(position).getPhonenum() == null){
                holder.mTvNoHp.setText("-");
            }

            holder.mRippleSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden only when some view holds focus, since the focused
                    // view's window token is needed to close it.
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // A sticky post keeps the event stored, so a subscriber that registers after
                    // this activity finishes still receives the chosen member.
                    EventBus.getDefault().postSticky(new AddMemberList(bp));
                    // The host activity closes right after the post; getActivity() must not be
                    // null when the row is tapped.
                    getActivity().finish();
                }
            });

            holder.mRippleDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bp is the member captured when this row was bound, so the sheet always
                    // matches the tapped row.
                    showDialogDetail(bp);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.item_member_noMember)TextView mTvNoMember;
            @BindView(R.id.item_member_nama)TextView mTvNamaMember;
            @BindView(R.id.item_member_alamat)TextView mTvAlamat;
            @BindView(R.id.item_member_noTlp)TextView mTvNoHp;
            @BindView(R.id.rippleDetailMember)RippleView mRippleDetail;
            @BindView(R.id.rippleMemberSelected)RippleView mRippleSelected;
            @BindView(R.id.item_member_detail)ImageView mImageDetail;
            @BindView(R.id.item_member_rLn)LinearLayout mLn;

            public ViewHolder(View Detail) {
                super(Detail);
                // Fills the annotated fields from the row view through the matching ViewHolder
                // binding class; a missing or mistyped view in the row layout throws here.
                ButterKnife.bind(this, Detail);
            }
        }
    }
}
