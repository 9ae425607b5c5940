/*
 * Shows members (Bp records) in a RecyclerView and lets the user mark up to three of them as
 * favourites. The list is filled only when a MemberEvent arrives through EventBus. The fragment
 * registers in onCreateView and unregisters in onDestroy. Load reads either the saved favourites
 * or all members from BpDao and hands them to MemberAdapter. Each row's star button re-reads the
 * saved favourites, flips that row's flag and saves the record straight back through BpDao.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.MemberEvent;
import com.galdenix.bee.bpmc.ui.view.MemberI;
import com.varunest.sparkbutton.SparkButton;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFavoritMemberFragment_p extends Fragment implements MemberI {

    @BindView(R.id.fragment_member_root)
    LinearLayout mRoot;
    @BindView(R.id.fragment_member_fav_llMemberLoadMore)
    LinearLayout mRootLoadMore;
    @BindView(R.id.fragment_member_fav_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_member_fav_pbMember)
    ProgressBar mPbMember;
    @BindView(R.id.fragment_posMember_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragment_posMember_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_posMember_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_posMember_tvWelcome2)
    TextView mTvWelcome2;

    /**
     * Created in initViews, so Load needs onCreateView to have run before a MemberEvent can be
     * handled.
     */
    private MemberAdapter mAdapterMember;
    /**
     * Replaced by a fresh DAO result on every Load and passed by reference to the adapter, so
     * after generate both hold the same list object.
     */
    private List<Bp> bpList = new ArrayList<>();

    public SettingFavoritMemberFragment_p() {
        Log.i("tes", "tes");
    }

    /**
     * Delivered on the main thread because it updates the adapter and the RecyclerView. A grupId
     * of 0 loads only favourite members, and any other value loads all members.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Load(MemberEvent event) {
        // If the read throws SQLException, the trace is printed and the method returns before
        // touching the adapter, so the rows already shown stay as they were.
        try {
            if (event.grupId == 0) {
                bpList = BpDao.getBpDao().readFavoritBp();
            } else {
                bpList = BpDao.getBpDao().readAllBp();
            }
        } catch (SQLException BpEx) {
            BpEx.printStackTrace();
            return;
        }
        // generate already notifies, but the extra notify and the repeated setAdapter make the
        // RecyclerView rebind every row from the new list.
        mAdapterMember.generate(bpList);
        mAdapterMember.notifyDataSetChanged();
        mRvContent.setAdapter(mAdapterMember);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_member_list_p, container, false);
        ButterKnife.bind(this, mView);
        // onCreateView runs again each time the view is recreated for the same fragment instance.
        // EventBus throws if an already registered subscriber registers again, so the check is
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initListener();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // The activity is the context the adapter later uses for its toast.
        mAdapterMember = new MemberAdapter(getActivity());
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.setAdapter(mAdapterMember);
    }

    private void initListener() {
    }

    @Override
    public void deployMember(List<Bp> mBpList) {
    }

    /**
     * An empty list shows the text for resId, and a non-empty list hides the message. A null list
     * throws.
     */
    private void showMessage(List<Item> ItemList, int resId) {
        if (ItemList.size() == 0) {
            mTvMessage.setText(resId);
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the member list by reference and binds one row per Bp. Each row's star button writes
     * favourite changes straight to the database.
     */
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
        private List<Bp> mMemberList = new ArrayList<>();
        Context context;

        public MemberAdapter(Context mContext) {
            context = mContext;
        }


        /**
         * The clear runs before the assignment, so it empties whatever list object the adapter
         * held before, not the new one.
         */
        public void generate(List<Bp> mMemberList) {
            clear();
            this.mMemberList = mMemberList;
            notifyDataSetChanged();
        }

        /**
         * Empties the held list in place, which also empties the caller's list if it came in
         * through generate.
         */
        public void clear() {
            mMemberList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_member_rvcontent_p, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Bp bp = mMemberList.get(position);
            holder.mTvNoMember.setText(mMemberList.get(position).getCode());
            holder.mTvNamaMember.setText(mMemberList.get(position).getNama());
            holder.mTvAlamat.setText(mMemberList.get(position).getAddress());
            holder.mTvNoHp.setText(mMemberList.get(position).getPhonenum());
            // A null address or phone first goes to setText and is then replaced with "-".
            if (mMemberList.get(position).getAddress() == null) {
                holder.mTvAlamat.setText("-");
            }
            if (mMemberList.get(position).getPhonenum() == null) {
                holder.mTvNoHp.setText("-");
            }
            // A null flag becomes false on the in-memory record, so unboxing it below cannot
            // throw. The change is saved only if the star is clicked.
            if (bp.getIsfavorit() == null) {
                bp.setIsfavorit(false);
            }
            if (bp.getIsfavorit()) {
                holder.mFavorit.setChecked(true);
            } else {
                holder.mFavorit.setChecked(false);
            }
            // A new listener is attached on every bind, and it closes over this position's bp and
            // holder.
            holder.mFavorit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The favourites are read from the database on each click, so the cap counts
                    // saved favourites, not the rows on screen. If the read fails, fav stays empty
                    // and the cap check passes.
                    List<Bp> fav = new ArrayList<>();
                    try {
                        fav = BpDao.getBpDao().readFavoritBp();

                    } catch (SQLException BpEx) {
                        BpEx.printStackTrace();
                    }
                    // Unmarking is always allowed. Marking is allowed only while fewer than three
                    // favourites are saved; for example, with 3 saved, a fourth click only shows
                    // the toast and bp stays false.
                    if (bp.getIsfavorit()) {
                        bp.setIsfavorit(false);
                        holder.mFavorit.setChecked(false);
                    } else {
                        if (fav.size() >= 3) {
                            Toast.makeText(context, "Favorit member sudah mencapai jumlah Maksimum", Toast.LENGTH_SHORT).show();
                        } else {
                            bp.setIsfavorit(true);
                            holder.mFavorit.setChecked(true);
                            holder.mFavorit.playAnimation();
                        }
                    }
                    // The record is saved on every click, even when the cap refused the change.
                    // That also persists a false flag that was defaulted in onBindViewHolder.
                    try {
                        BpDao.getBpDao().save(bp);
                    } catch (SQLException BpEx) {
                        BpEx.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }

        /**
         * Its view fields are filled by ButterKnife.bind in the constructor through the generated
         * binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_member_noMember)
            TextView mTvNoMember;
            @BindView(R.id.item_member_nama)
            TextView mTvNamaMember;
            @BindView(R.id.item_member_alamat)
            TextView mTvAlamat;
            @BindView(R.id.item_member_noTlp)
            TextView mTvNoHp;
            @BindView(R.id.item_setting_member_rvcontent_Favorit)
            SparkButton mFavorit;
            @BindView(R.id.rippleMemberSelected)
            RippleView mRippleSelected;
            @BindView(R.id.item_member_rLn)
            LinearLayout mLn;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
