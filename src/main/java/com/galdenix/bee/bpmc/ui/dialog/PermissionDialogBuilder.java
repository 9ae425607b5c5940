/*
 * Dialog builder whose custom view, not wrapped in a scroll view, shows a permission hint. The
 * hint text, and above API 28 also the image, are chosen by the device's SDK level.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;

public class PermissionDialogBuilder extends MaterialDialog.Builder {

    @BindView(R.id.dialog_permission_ivInfo)
    ImageView mIvInfo;
    @BindView(R.id.dialog_permission_tvInfo)
    TextView mTvInfo;

    public PermissionDialogBuilder(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        customView(R.layout.dialog_permission, false);
        ButterKnife.bind(this, customView);
        // SDK 28 or lower takes the first branch and keeps the layout's own image, while SDK 29 or
        // higher swaps in both a different string and a different image.
        if(Build.VERSION.SDK_INT <= 28){
            mTvInfo.setText(getContext().getResources().getString(R.string.permission_info_7));
        }else{
            mTvInfo.setText(getContext().getResources().getString(R.string.permission_info_10));
            mIvInfo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.img_permission_allowallthetime));
        }
    }

}
