/*
 * Connects SettingSyncFragment's three labels and three clickable cards to the inflated layout
 * through ButterKnife. The labels are assigned into the fragment's fields, and each card's click
 * is forwarded to syncBatchSize, syncPeriod or inputAlamatAPi. unbind reverses all of it by
 * nulling the labels and detaching the listeners, and it may run only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingSyncFragment_ViewBinding implements Unbinder {
    private SettingSyncFragment target;

    private View viewRippleBatchSize;
    private View viewRipplePeriod;
    private View viewAlamatApi;

    /**
     * Every lookup is required, so a layout missing any of the six ids throws here, inside
     * ButterKnife.bind in onCreateView.
     */
    public SettingSyncFragment_ViewBinding(final SettingSyncFragment target, View source) {
        this.target = target;

        target.tv_syncPeriod = Utils.findRequiredViewAsType(source, R.id.tv_periodesync, "field 'tv_syncPeriod'", TextView.class);
        target.tv_batchsize = Utils.findRequiredViewAsType(source, R.id.tv_batchsize, "field 'tv_batchsize'", TextView.class);
        target.tv_alamatAPi = Utils.findRequiredViewAsType(source, R.id.tv_alamatAPI, "field 'tv_alamatAPi'", TextView.class);
        viewRippleBatchSize = Utils.findRequiredView(source, R.id.ripplecdBatchSize, "method 'syncBatchSize'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the first one, so a quick double tap opens a single dialog.
        viewRippleBatchSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncBatchSize();
            }
        });

        viewRipplePeriod = Utils.findRequiredView(source, R.id.ripplecdPeriod, "method 'syncPeriod'");
        viewRipplePeriod.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncPeriod();
            }
        });

        viewAlamatApi = Utils.findRequiredView(source, R.id.fragment_settingsync_cdAlamatAPi, "method 'inputAlamatAPi'");
        viewAlamatApi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputAlamatAPi();
            }
        });
    }

    @Override
    public void unbind() {
        SettingSyncFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that were already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_syncPeriod = null;
        target.tv_batchsize = null;
        target.tv_alamatAPi = null;

        // Detaching each listener drops its reference to the fragment, and then the view itself is
        // released.
        viewRippleBatchSize.setOnClickListener(null);
        viewRippleBatchSize = null;
        viewRipplePeriod.setOnClickListener(null);
        viewRipplePeriod = null;
        viewAlamatApi.setOnClickListener(null);
        viewAlamatApi = null;
    }
}
