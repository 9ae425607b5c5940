/*
 * Connects a SettingFavoritActivity_p to its layout. The constructor looks up eleven views by id
 * inside a root view and stores each one in a field of the activity. It also routes a debounced
 * click on the invoice back button to the activity's onBackInvoice. unbind reverses all of this:
 * it nulls every bound field and detaches the listener, and it may run only once per binding.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class SettingFavoritActivity_p_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SettingFavoritActivity_p target;

    /**
     * Kept so that unbind can remove the click listener installed on this view.
     */
    private View backInvoiceView;

    public SettingFavoritActivity_p_ViewBinding(SettingFavoritActivity_p target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout. The activity's content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SettingFavoritActivity_p_ViewBinding(final SettingFavoritActivity_p target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // from source or the view is not of the given class. A layout change that drops or retypes
        // one of these ids therefore fails here at bind time rather than later with a null field.
        target.mSpinnerInvoice = Utils.findRequiredViewAsType(source, R.id.invoice_spinner, "field 'mSpinnerInvoice'", Spinner.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
        target.mToolbar_invoice = Utils.findRequiredViewAsType(source, R.id.toolbar_p_invoice, "field 'mToolbar_invoice'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_p_vpItem, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.activity_main_p_stlItem, "field 'mTabs'", TabLayout.class);
        target.mViewPagerMember = Utils.findRequiredViewAsType(source, R.id.activity_main_p_vpMember, "field 'mViewPagerMember'", ViewPager.class);
        target.mTabsMember = Utils.findRequiredViewAsType(source, R.id.activity_main_p_stlMember, "field 'mTabsMember'", TabLayout.class);
        target.mLlDetailOrder = Utils.findRequiredViewAsType(source, R.id.activity_main_p_llDetailOrder, "field 'mLlDetailOrder'", LinearLayout.class);
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.activity_setting_favorit_dlFilter, "field 'mFilter'", DrawerLayout.class);
        target.mBtvFavorit = Utils.findRequiredViewAsType(source, R.id.activity_setting_favorit_bnvFavorit, "field 'mBtvFavorit'", BottomNavigationView.class);
        target.mRvMember = Utils.findRequiredViewAsType(source, R.id.activity_setting_favorit_rvMember, "field 'mRvMember'", RecyclerView.class);
        
        // Only an untyped view is needed here, since it is kept just to carry the click that is
        // forwarded to the activity method.
        backInvoiceView = Utils.findRequiredView(source, R.id.toolbar_p_invoice_back, "method 'onBackInvoice'");
        // The debouncing listener drops a click that arrives right after one it has already
        // handled, so a quick double tap calls onBackInvoice once.
        backInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackInvoice();
            }
        });
    }

    @Override
    public void unbind() {
        SettingFavoritActivity_p target = this.target;
        // A second unbind on the same binding ends here, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinnerInvoice = null;
        target.mToolbar = null;
        target.mToolbar_invoice = null;
        target.mViewPager = null;
        target.mTabs = null;
        target.mViewPagerMember = null;
        target.mTabsMember = null;
        target.mLlDetailOrder = null;
        target.mFilter = null;
        target.mBtvFavorit = null;
        target.mRvMember = null;

        // Detaching the listener stops the button from holding the anonymous listener, which in
        // turn holds the activity.
        backInvoiceView.setOnClickListener(null);
        backInvoiceView = null;
    }
}
