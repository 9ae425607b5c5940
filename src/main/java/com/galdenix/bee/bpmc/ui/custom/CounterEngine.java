package com.galdenix.bee.bpmc.ui.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdenix.bee.bpmc.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes the document numbers. A sale number and a cash-session (shift) number hold the branch,
 * the user, the day and the next value of the stored sale or shift counter, e.g.
 * "3-12-200305-0008" for the 8th sale; the payment and closing screens move those counters on.
 * Cash adjustment and cash transfer codes come from their row id.
 */
public class CounterEngine {

    private static CounterEngine instance;

    public static CounterEngine getInstance() {
        if (instance == null) {
            instance = new CounterEngine();
        }
        return instance;
    }

    public static String counterNoTrx(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int next = prefs.getInt(context.getString(R.string.counting), 0) + 1;
        return prefix(context, prefs) + String.format(Locale.US, "%04d", next);
    }

    public static String counterNoShift(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int next = prefs.getInt(context.getString(R.string.shift_counting), 0) + 1;
        return "SH" + prefix(context, prefs) + String.format(Locale.US, "%02d", next);
    }

    public static String counterNoTrxCadj(long id) {
        return "CADJ" + String.format(Locale.US, "%06d", id);
    }

    public static String counterNoTrxCstr(long id) {
        return "CSTR" + String.format(Locale.US, "%06d", id);
    }

    private static String prefix(Context context, SharedPreferences prefs) {
        int branch = prefs.getInt(context.getString(R.string.pref_branch), 0);
        int user = prefs.getInt(context.getString(R.string.pref_user), 0);
        return branch + "-" + user + "-" + new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()) + "-";
    }
}
