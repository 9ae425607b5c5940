/*
 * Builds a right-hand drawer with one primary item per draft sale and a trailing "List Antrian"
 * item. The click listener maps the clicked position back to the sale list. Clicking a draft posts
 * a sticky DetailDraftEvent carrying that Sale. Clicking the trailing item opens the draft screen,
 * landscape or portrait according to the stored orientation preference.
 */
package com.galdenix.bee.bpmc.ui.drawerMenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.DetailDraftEvent;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrawerDraftHelper {
    public static Drawer createDraft(final Activity activity, final List<Sale> saleList, View v) {
        List<IDrawerItem> drawerItem = new ArrayList<>();
        for (Sale sale : saleList) {
            // Each label joins order number and customer with a bar, e.g. order number 7 gives
            // "No. Draft : 7 | " followed by the customer value.
            drawerItem.add(new PrimaryDrawerItem().withName("No. Draft : " + sale.getTrx_ordernum() + " | " + sale.getCust()));
        }
        drawerItem.add(new SecondaryDrawerItem().withName("List Antrian").withTextColor(activity.getResources().getColor(R.color.primary)));
        DrawerBuilder builder = new DrawerBuilder().withActivity(activity)
                .withDrawerGravity(Gravity.RIGHT)
                .withSelectedItem(-1)
                .withDrawerItems(drawerItem)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {

                        // The preference is read on every click with "Landscape" as the default,
                        // so any stored value other than exactly "Landscape" takes the portrait
                        // branch.
                        String orientationChooser = PreferenceManager.getDefaultSharedPreferences(activity).
                                getString(activity.getResources().getString(R.string.pref_screen_orientation), "Landscape");

                        // the last item ("List Antrian") opens the draft list
                        if (i == saleList.size()) {
                            if (orientationChooser.equals("Landscape")) {
                                activity.startActivity(IntentChooser.getDraftIntent(activity, "MAIN"));
                            } else {
                                activity.startActivity(IntentChooser.getDraftIntentP(activity, "MAIN"));
                            }
                        } else {
                            // Posting sticky keeps the event available to a subscriber that
                            // registers after this call; deselecting stops the draft row staying
                            // highlighted.
                            EventBus.getDefault().postSticky(new DetailDraftEvent(saleList.get(i)));
                            drawerItem.withSetSelected(false);
                        }
                        // Returning false leaves the click unconsumed, so the drawer library still
                        // runs its default handling.
                        return false;
                    }
                });
        // With no drafts the drawer holds only the "List Antrian" item, drawn over the
        // drawer_empty background.
        if (saleList.isEmpty()){
            builder.withSliderBackgroundDrawableRes(R.drawable.drawer_empty);
        }


        return builder.build();
    }
}
