/*
 * Builds the Intents that move the app between its screens, with one static factory per
 * destination. There is a landscape set of activities and a portrait set, whose factories mostly
 * end in P and target the _p classes. Each factory creates an explicit Intent for one activity
 * class, attaches any extras the destination reads, and sets task flags that decide whether the
 * back stack is wiped or kept. Nothing here starts an activity: the caller starts the returned
 * Intent and may then call one of the slide helpers to animate that transition. No state is kept
 * between calls, and each object put into an extra is serialized by a new Gson instance.
 */
package com.galdenix.bee.bpmc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.ui.activity.landscape.AddPrinterActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.BukaKasirActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.CekStokActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.DaftarActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.DaftarSelesaiActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.DashboardActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.DraftActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.HelpActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.InitialActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.InputDebitCardActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.InvoicePembayaranActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.LaporanActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListDevicesBluetoothActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListPossesActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListTambahProdukActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.LoginOperatorActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.MainActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.ManualUploadActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.MemberActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.OnBoardingActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PembayaranActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PilihCabangActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PilihCashierActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PilihDBActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PilihLisensiActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PilihOperatorActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.PrinterUsbActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.RekapKasActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.RekapTransProdukActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.SetoranKasirActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.SettingNewActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.SetupPasswordActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.SetupPinActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.SetupPinSelesaiActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.TambahProdukActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.TransPenjualanActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.TutupKasirActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.VerifDbActivity;
import com.galdenix.bee.bpmc.ui.activity.landscape.VerifSmsActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.AddPrinterActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.BukaKasirActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.CekStokActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DaftarActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DaftarSelesaiActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DashboardActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DetailOrderActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DetailTransaksiActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.DraftActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.HelpActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.InitialActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.InputDebitCardActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.InvoicePembayaranActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.LaporanActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.ListCategoryKitchenActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.ListPossesActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.ListTambahProdukActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.LoginOperatorActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.MainActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.ManualUploadActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.MemberActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.OnBoardingActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PembayaranActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihCabangActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihCashierActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihDBActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.PilihLisensiActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.RekapKasActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.RekapTransProdukActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetoranKasirActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetupPasswordActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetupPinActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.SetupPinSelesaiActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.TambahProdukActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.TransPenjualanActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.TutupKasirActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.VerifDbActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.VerifSmsActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingFavoritActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingListPrinterActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingNewActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingNotaActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingPosActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingPrintActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingSistemActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingSyncActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.BonusDialogFragment;
import com.google.gson.Gson;

/**
 * The class holds only static methods and no fields, so it needs no instance. Every factory takes
 * a Context, which supplies the package for the explicit component and, for Intents without
 * FLAG_ACTIVITY_NEW_TASK, must be an Activity when the Intent is started.
 */
public class IntentChooser {

    /**
     * Sets the animation for the transition just requested: the new screen enters from the right
     * and the old one leaves to the left. Android applies overridePendingTransition only to the
     * startActivity or finish call made immediately before it, so call this right after that call.
     * The cast means the context must be an Activity; an application or service context throws
     * ClassCastException here.
     */
    public static final void slideToLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Mirror of slideToLeft: the incoming screen enters from the left and the outgoing one leaves
     * to the right. The same rules apply: the context must be an Activity, and the call must
     * directly follow the startActivity or finish it animates.
     */
    public static final void slideToRight(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Uses exactly the same two animation resources as slideToRight, so today the two give the
     * same result. They are separate methods, so changing one does not change the other; edit both
     * if back navigation should keep matching.
     */
    public static final void backAnimation(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Landscape DaftarActivity. Uses addFlags, which ORs onto the flags already on the Intent. On
     * a freshly built Intent that gives the same result as setFlags, which replaces them, so the
     * two styles in this class are equivalent here.
     */
    public static final Intent getDaftarIntent(Context context) {
        Intent in = new Intent(context, DaftarActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the target
        // in the task. FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-Activity
        // context. Without CLEAR_TASK, the rest of the back stack is kept.
        in.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Adding FLAG_ACTIVITY_CLEAR_TASK to NEW_TASK empties the whole task before the activity
     * starts. InitialActivity therefore becomes the root, and back leaves the app instead of
     * returning to the caller. Android honours CLEAR_TASK only together with NEW_TASK, which is
     * why this three-flag set recurs across the class.
     */
    public static final Intent getInitIntent(Context context) {
        Intent in = new Intent(context, InitialActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * PembayaranActivity keeps the existing back stack because CLEAR_TASK is absent, so back
     * returns to the screen that opened it. CLEAR_TOP only drops screens stacked above an earlier
     * instance of it.
     */
    public static final Intent getPembayaranIntent(Context context) {
        Intent in = new Intent(context, PembayaranActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Same two flags as getPembayaranIntent, so InvoicePembayaranActivity also opens on top of the
     * current stack.
     */
    public static final Intent getPembayaranInvIntent(Context context) {
        Intent in = new Intent(context, InvoicePembayaranActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * CekStokActivity opens as the root of a cleared task, so every activity open before it is
     * finished.
     */
    public static final Intent getCekStokIntent(Context context) {
        Intent in = new Intent(context, CekStokActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * TransPenjualanActivity is started as the only activity in a cleared task.
     */
    public static final Intent getTransPenjualanIntent(Context context) {
        Intent in = new Intent(context, TransPenjualanActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Returns an Intent for MainActivity itself, with the task-clearing flag set, so the main
     * screen becomes the new root.
     */
    public static final Intent getOrderIntent(Context context) {
        Intent in = new Intent(context, MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Task-root Intent; back from RekapTransProdukActivity exits rather than returning to the
     * caller.
     */
    public static final Intent getRekapTransProdukIntent(Context context) {
        Intent in = new Intent(context, RekapTransProdukActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Same flag set as the other recap screen, so RekapKasActivity also replaces the whole task.
     */
    public static final Intent getRekapKasIntent(Context context) {
        Intent in = new Intent(context, RekapKasActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * BukaKasirActivity is started as a fresh task root.
     */
    public static final Intent getBukaKasirIntent(Context context) {
        Intent in = new Intent(context, BukaKasirActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * TutupKasirActivity also clears the task, so nothing from the session stays below it on the
     * back stack.
     */
    public static final Intent getTutupKasirIntent(Context context) {
        Intent in = new Intent(context, TutupKasirActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * No flags are set, so PilihOperatorActivity is pushed onto the caller's task and back returns
     * to the caller. Because NEW_TASK is absent, the context used to start it must be an Activity;
     * Android requires that flag when starting from any other context.
     */
    public static final Intent getPilihOperatorIntent(Context context) {
        return new Intent(context, PilihOperatorActivity.class);
    }

    /**
     * PilihCashierActivity opens as the root of a cleared task.
     */
    public static final Intent getCashierIntent(Context context) {
        Intent i = new Intent(context, PilihCashierActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * Task-root Intent for PilihDBActivity.
     */
    public static final Intent getPilihDatabase(Context context) {
        Intent i = new Intent(context, PilihDBActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * LoginOperatorActivity replaces the whole task, so back from the login screen leaves the app.
     */
    public static final Intent getLoginOpratorIntent(Context context) {
        Intent i = new Intent(context, LoginOperatorActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * The boolean is stored under the extra key loadData, where SettingNewActivity can read it
     * with getBooleanExtra. Both branches set CLEAR_TOP and CLEAR_TASK and differ only in
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static final Intent getSettingIntent(Context context, boolean sync) {
        Intent i = new Intent(context, SettingNewActivity.class);
        i.putExtra("loadData", sync);
        // For example, getSettingIntent(activity, true) gives CLEAR_TOP|CLEAR_TASK, while
        // getSettingIntent(activity, false) gives NEW_TASK|CLEAR_TOP|CLEAR_TASK. With true, the
        // caller must start the Intent from an Activity context, because NEW_TASK is left out.
        if (sync) {
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return i;
    }

    /**
     * Portrait settings root. Unlike the landscape factory, it takes no flag argument and puts no
     * loadData extra.
     */
    public static final Intent getSettingIntentP(Context context) {
        Intent i = new Intent(context, SettingNewActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * SettingFavoritActivity_p is opened as a task root, not above the settings screen.
     */
    public static final Intent getSettingFavoritIntentP(Context context) {
        Intent i = new Intent(context, SettingFavoritActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * PrinterUsbActivity keeps the back stack; CLEAR_TOP only trims screens above an existing
     * instance.
     */
    public static final Intent getSettingUsb(Context context) {
        Intent i = new Intent(context, PrinterUsbActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * ListDevicesBluetoothActivity replaces the task, so back exits instead of returning to the
     * printer setup that opened it.
     */
    public static final Intent getDevicesListIntent(Context context) {
        Intent i = new Intent(context, ListDevicesBluetoothActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * The navigation string goes under the extra key navigation. putExtra accepts null, and
     * getStringExtra then returns null, so DraftActivity has to handle that case itself.
     */
    public static final Intent getDraftIntent(Context context, String navigation) {
        Intent i = new Intent(context, DraftActivity.class);
        i.putExtra("navigation", navigation);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * Targets the portrait class ListCategoryKitchenActivity_p although the method name has no P.
     * ID_PRINTER is stored as a String, so the receiver must read it with getStringExtra; reading
     * it as an int returns the default value.
     */
    public static final Intent getListCategoryKitchenIntent(Context context, String idPrinter) {
        Intent i = new Intent(context, ListCategoryKitchenActivity_p.class);
        i.putExtra("ID_PRINTER", idPrinter);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * DashboardActivity becomes the task root.
     */
    public static final Intent getDashboardIntent(Context context) {
        Intent i = new Intent(context, DashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * Task-root Intent for HelpActivity.
     */
    public static final Intent getHelpIntent(Context context) {
        Intent i = new Intent(context, HelpActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * ManualUploadActivity is opened in a cleared task.
     */
    public static final Intent getManualSync(Context context) {
        Intent i = new Intent(context, ManualUploadActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * PilihCabangActivity replaces the task.
     */
    public static final Intent getPilihCabangIntent(Context context) {
        Intent i = new Intent(context, PilihCabangActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * InputDebitCardActivity keeps the back stack, so finishing it returns to whichever screen
     * started it.
     */
    public static final Intent getInputDebitCard(Context context) {
        Intent i = new Intent(context, InputDebitCardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * MemberActivity is stacked on the current task, so back returns to the caller.
     */
    public static final Intent getPilihMember(Context context) {
        Intent i = new Intent(context, MemberActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait counterpart of getInitIntent, with the same three flags.
     */
    public static final Intent getInitIntentP(Context context) {
        Intent in = new Intent(context, InitialActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Builds exactly the same Intent as getMainIntentP, so the two can be used interchangeably.
     */
    public static final Intent getOrderIntentP(Context context) {
        Intent in = new Intent(context, MainActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Portrait member screen with the same stack-keeping flags as the landscape getPilihMember.
     */
    public static final Intent getPilihMemberP(Context context) {
        Intent i = new Intent(context, MemberActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * InvoicePembayaranActivity_p stays on top of the existing stack.
     */
    public static final Intent getPembayaranInvIntentP(Context context) {
        Intent in = new Intent(context, InvoicePembayaranActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Portrait payment screen; back returns to the caller.
     */
    public static final Intent getPembayaranIntentP(Context context) {
        Intent in = new Intent(context, PembayaranActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * This and the next four portrait settings factories set no flags and no extras, so each
     * screen is pushed above the current one and back returns to it. The context used to start
     * them must be an Activity.
     */
    public static final Intent getSettingPosIntentP(Context context) {
        return new Intent(context, SettingPosActivity_p.class);
    }

    public static final Intent getSettingNotaIntentP(Context context) {
        return new Intent(context, SettingNotaActivity_p.class);
    }

    public static final Intent getSettingPrintIntentP(Context context) {
        return new Intent(context, SettingPrintActivity_p.class);
    }

    public static final Intent getSettingSyncIntentP(Context context) {
        return new Intent(context, SettingSyncActivity_p.class);
    }

    public static final Intent getSettingSistemIntentP(Context context) {
        return new Intent(context, SettingSistemActivity_p.class);
    }

    /**
     * Uses the same navigation extra key as getDraftIntent, so both draft activities read one key.
     */
    public static final Intent getDraftIntentP(Context context, String navigation) {
        Intent i = new Intent(context, DraftActivity_p.class);
        i.putExtra("navigation", navigation);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * TutupKasirActivity_p clears the task, matching the landscape flags.
     */
    public static final Intent getTutupKasirIntentP(Context context) {
        Intent in = new Intent(context, TutupKasirActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * BukaKasirActivity_p becomes the task root, matching the landscape flags.
     */
    public static final Intent getBukaKasirIntentP(Context context) {
        Intent in = new Intent(context, BukaKasirActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * LaporanActivity_p clears the task, whereas the landscape getLaporan keeps the stack, so back
     * behaves differently between the two orientations.
     */
    public static final Intent getLaporanIntentP(Context context) {
        Intent in = new Intent(context, LaporanActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Identical to getOrderIntentP.
     */
    public static final Intent getMainIntentP(Context context) {
        Intent in = new Intent(context, MainActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * TransPenjualanActivity_p becomes the task root.
     */
    public static final Intent getTransPenjualanIntentP(Context context) {
        Intent in = new Intent(context, TransPenjualanActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * ManualUploadActivity_p opens in a cleared task.
     */
    public static final Intent getManualSyncP(Context context) {
        Intent i = new Intent(context, ManualUploadActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * RekapTransProdukActivity_p becomes the task root.
     */
    public static final Intent getRekapTransProdukIntentP(Context context) {
        Intent in = new Intent(context, RekapTransProdukActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * RekapKasActivity_p becomes the task root.
     */
    public static final Intent getRekapKasIntentP(Context context) {
        Intent in = new Intent(context, RekapKasActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * Task-root Intent for HelpActivity_p.
     */
    public static final Intent getHelpIntentP(Context context) {
        Intent i = new Intent(context, HelpActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * CekStokActivity_p clears the task.
     */
    public static final Intent getCekStokIntentP(Context context) {
        Intent in = new Intent(context, CekStokActivity_p.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * PilihCashierActivity_p clears the task.
     */
    public static final Intent getCashierIntentP(Context context) {
        Intent i = new Intent(context, PilihCashierActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * Back from LoginOperatorActivity_p exits the app because the task is cleared.
     */
    public static final Intent getLoginOpratorIntentP(Context context) {
        Intent i = new Intent(context, LoginOperatorActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * PilihDBActivity_p becomes the task root.
     */
    public static final Intent getPilihDatabaseP(Context context) {
        Intent i = new Intent(context, PilihDBActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * PilihCabangActivity_p becomes the task root.
     */
    public static final Intent getPilihCabangIntentP(Context context) {
        Intent i = new Intent(context, PilihCabangActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * DashboardActivity_p becomes the task root.
     */
    public static final Intent getDashboardIntentP(Context context) {
        Intent i = new Intent(context, DashboardActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * InputDebitCardActivity_p keeps the stack, like its landscape twin.
     */
    public static final Intent getInputDebitCardP(Context context) {
        Intent i = new Intent(context, InputDebitCardActivity_p.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * The id is stored under saleId as an int, so the receiver must use getIntExtra; getLongExtra
     * on the same key returns its default. Flags are ORed with addFlags and keep the stack, so
     * back returns to the caller.
     */
    public static final Intent getDetailTransaksiP(Context context, int
            idsale) {
        Intent intent = new Intent(context, DetailTransaksiActivity_p.class);
        intent.putExtra("saleId", idsale);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The Printer is serialized to a JSON string under the key printer, next to the isNew boolean.
     * Gson turns a null printer into the text null, so the extra is present even then. No flags
     * are set, so an Activity context is needed to start it.
     */
    public static final Intent getAddPrinter(Context context, boolean isNew, Printer printer) {
        Intent in = new Intent(context, AddPrinterActivity.class);
        in.putExtra("isNew", isNew);
        in.putExtra("printer", new Gson().toJson(printer));
        return in;
    }

    /**
     * Portrait twin of getAddPrinter, using the same two extra keys and the same Gson
     * serialization.
     */
    public static final Intent getAddPrinterP(Context context, boolean isNew, Printer printer) {
        Intent in = new Intent(context, AddPrinterActivity_p.class);
        in.putExtra("isNew", isNew);
        in.putExtra("printer", new Gson().toJson(printer));
        return in;
    }

    /**
     * OnBoardingActivity keeps the back stack.
     */
    public static final Intent getOnBoardingIntent(Context context) {
        Intent i = new Intent(context, OnBoardingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * TambahProdukActivity is stacked on the caller.
     */
    public static final Intent getTambahProduk(Context context) {
        Intent i = new Intent(context, TambahProdukActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * VerifSmsActivity keeps the stack, so back returns to the caller.
     */
    public static final Intent getVerifSmsIntent(Context context) {
        Intent i = new Intent(context, VerifSmsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * VerifDbActivity is stacked on the caller.
     */
    public static final Intent getCekDbIntent(Context context) {
        Intent i = new Intent(context, VerifDbActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * SetupPinActivity is stacked on the current task.
     */
    public static final Intent getSetPinIntent(Context context) {
        Intent i = new Intent(context, SetupPinActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * SetupPasswordActivity keeps the stack.
     */
    public static final Intent getSetPasswordIntent(Context context) {
        Intent i = new Intent(context, SetupPasswordActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * DaftarSelesaiActivity keeps the stack, so the screens below it stay until something clears
     * the task.
     */
    public static final Intent getSelesaiDaftarIntent(Context context) {
        Intent i = new Intent(context, DaftarSelesaiActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * ListTambahProdukActivity is stacked on the caller.
     */
    public static final Intent getListAddProduk(Context context) {
        Intent i = new Intent(context, ListTambahProdukActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait product list, with the same flags as the landscape one.
     */
    public static final Intent getListAddProdukP(Context context) {
        Intent i = new Intent(context, ListTambahProdukActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait SMS verification, with stack-keeping flags.
     */
    public static final Intent getVerifSmsIntentP(Context context) {
        Intent i = new Intent(context, VerifSmsActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait onboarding, with stack-keeping flags.
     */
    public static final Intent getOnBoardingIntentP(Context context) {
        Intent i = new Intent(context, OnBoardingActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait TambahProdukActivity_p is stacked on the caller.
     */
    public static final Intent getTambahProdukP(Context context) {
        Intent i = new Intent(context, TambahProdukActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait PIN setup, stacked on the caller.
     */
    public static final Intent getSetPinIntentP(Context context) {
        Intent i = new Intent(context, SetupPinActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait password setup, stacked on the caller.
     */
    public static final Intent getSetPasswordIntentP(Context context) {
        Intent i = new Intent(context, SetupPasswordActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait DaftarSelesaiActivity_p keeps the stack.
     */
    public static final Intent getSelesaiDaftarIntentP(Context context) {
        Intent i = new Intent(context, DaftarSelesaiActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait registration screen with the same flags as getDaftarIntent.
     */
    public static final Intent getDaftarIntentP(Context context) {
        Intent i = new Intent(context, DaftarActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Portrait VerifDbActivity_p is stacked on the caller.
     */
    public static final Intent getCekDbIntentP(Context context) {
        Intent i = new Intent(context, VerifDbActivity_p.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Uses the same loadData key as getSettingIntent, but always keeps the back stack, whatever
     * the boolean is.
     */
    public static final Intent getSettingListPrinterP(Context context, boolean sync) {
        Intent i = new Intent(context, SettingListPrinterActivity_p.class);
        i.putExtra("loadData", sync);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * The Saled is written as JSON under the key saled. The receiver must parse it back with Gson
     * into the same type, and a field added to or renamed in Saled changes what that JSON holds.
     */
    public static final Intent getDetailOrderP(Context context, Saled saled) {
        Intent i = new Intent(context, DetailOrderActivity_p.class);
        Bundle bundle = new Bundle();
        i.putExtra("saled", new Gson().toJson(saled));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Builds an explicit Intent for BonusDialogFragment with the same three task-clearing flags
     * used for the task-root activities.
     */
    public static final Intent getBonusItemP(Context context) {
        Intent in = new Intent(context, BonusDialogFragment.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return in;
    }

    /**
     * SetoranKasirActivity_p is stacked on the caller.
     */
    public static final Intent getSetoranKasirP(Context context) {
        Intent in = new Intent(context, SetoranKasirActivity_p.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Landscape SetoranKasirActivity, with the same flags as the portrait one.
     */
    public static final Intent getSetoranKasir(Context context) {
        Intent in = new Intent(context, SetoranKasirActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * ListPossesActivity_p keeps the back stack.
     */
    public static final Intent getListPossesP(Context context) {
        Intent in = new Intent(context, ListPossesActivity_p.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Landscape ListPossesActivity, stacked on the caller.
     */
    public static final Intent getListPosses(Context context) {
        Intent in = new Intent(context, ListPossesActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * LaporanActivity is stacked on top, and back returns to the caller.
     */
    public static final Intent getLaporan(Context context) {
        Intent in = new Intent(context, LaporanActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * SetupPinSelesaiActivity_p keeps the stack.
     */
    public static final Intent getSetupPinSelesaiIntentP(Context context) {
        Intent in = new Intent(context, SetupPinSelesaiActivity_p.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Landscape SetupPinSelesaiActivity, stacked on the caller.
     */
    public static final Intent getSetupPinSelesaiIntent(Context context) {
        Intent in = new Intent(context, SetupPinSelesaiActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * PilihLisensiActivity is stacked on the caller.
     */
    public static final Intent getPilihLisensiIntent(Context context) {
        Intent in = new Intent(context, PilihLisensiActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }

    /**
     * Portrait PilihLisensiActivity_p, with the same stack-keeping flags as the landscape one.
     */
    public static final Intent getPilihLisensiIntentP(Context context) {
        Intent in = new Intent(context, PilihLisensiActivity_p.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }
}
