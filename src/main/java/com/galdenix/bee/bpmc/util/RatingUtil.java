/*
 * Decides when to show a rating dialog from two stored preferences: a counter and a remind flag.
 * addCounterRating raises the counter while reminders are on, checkRating shows the dialog when
 * the counter is 7, remindLaterCounterRating pushes it back by 5 and neverRemindRating turns
 * reminders off.
 */
package com.galdenix.bee.bpmc.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.galdenix.bee.bpmc.ui.dialog.RatingDialogBuilder;

public class RatingUtil {

    public static void checkRating(Context context){
        // Equality, not >=: a remind later at 7 leaves 2, and five more addCounterRating calls
        // reach 7 again.
        if(getRemindRating(context) && getCounterRating(context) == 7){
            showRating(context);
        }
    }

    private static void showRating(Context context) {
        RatingDialogBuilder dialogFragment = new RatingDialogBuilder();
        // context must be a FragmentActivity or the cast throws ClassCastException.
        dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "tes");
    }

    public static void addCounterRating(Context context){
        if(getRemindRating(context))
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("counter_rating", getCounterRating(context)+1).commit();
    }

    public static void remindLaterCounterRating(Context context){
        // Ignores the remind flag and can make the counter negative when it is below 5.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("counter_rating", getCounterRating(context)-5).commit();
    }

    public static void neverRemindRating(Context context){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("remind_rating", false).commit();
    }

    private static boolean getRemindRating(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("remind_rating", true);
    }

    private static int getCounterRating(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("counter_rating", 0);
    }

}
