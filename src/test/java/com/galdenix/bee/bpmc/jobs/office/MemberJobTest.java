/*
 * These cases add members through the member screen's add dialog, in portrait (MemberActivity_p)
 * and landscape (MemberActivity), then check the result. Local rows are read through BpDao, and
 * the back end's member list through OfficeSetup.get. The member picked for a sale is read from
 * the sticky AddMemberList event on EventBus. Uploads run by hand through UploadAllTask or
 * UploadTask, since Robolectric does not start services by itself. Each dialog action is followed
 * by an idle of the main looper so that its posted work runs before the next read. tearDown
 * dismisses the dialogs that are still shown before the next case.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.service.UploadAllTask;
import com.galdenix.bee.bpmc.service.UploadTask;
import com.galdenix.bee.bpmc.ui.activity.landscape.MemberActivity;
import com.galdenix.bee.bpmc.ui.activity.potrait.MemberActivity_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Members: a member added on the member screen is saved as not yet uploaded; the upload service
 * sends it to the back end, which then lists it in its member download, and the app keeps it
 * under the id the back end gave. A member added beside one whose id is above the member count
 * leaves that one as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest {

    @Before
    public void setUp() throws Exception {
        // loggedIn calls this again, so each case reaches it twice.
        StandIns.backend();
    }

    /**
     * Closes the member forms a case left open, so that their builders leave the event bus and
     * do not save their forms again on the next case's save.
     */
    @After
    public void tearDown() {
        // Every dialog still shown is dismissed, whichever case opened it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        // Idling runs the work queued by the dismissals before the next case starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedMemberIsSavedAndUploaded() throws Exception {
        // No items are passed, so only members are added on top of the downloaded data.
        OfficeSetup.loggedIn();
        Activity screen = AppRun.follow(IntentChooser.getPilihMemberP(OfficeSetup.context()), 0);
        // The form dialog shows only after the idle on the next line.
        screen.findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberName)).setText("Budi Santoso");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberID)).setText("0811223344");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberAddr)).setText("Jl. Merdeka 1");
        dialog.findViewById(R.id.dialog_add_member_btnSimpan).performClick();
        // Idling lets the save's posted work finish before the database is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bp saved = BpDao.getBpDao().getBpByCode("0811223344");
        assertNotNull(saved);
        assertEquals("Budi Santoso", saved.getNama());
        // Exactly one row waiting for upload: the member just added, with no other from the
        // download.
        assertEquals(1, BpDao.getBpDao().getBpHaventUploaded().size());

        Intent upload = new Intent(RuntimeEnvironment.getApplication(), UploadAllTask.class);
        // Runs the upload service straight away, without the sync screen.
        Robolectric.buildIntentService(UploadAllTask.class, upload).create().startCommand(0, 1);
        // Polls the back end's business-partner list for up to 20 seconds until the code appears.
        OfficeSetup.waitFor(() -> listed("0811223344") != null, 20);

        assertEquals("Budi Santoso", listed("0811223344"));
        // The upload is done locally once no member is left waiting and the row is still found by
        // its code after the reply.
        OfficeSetup.waitFor(() -> uploaded(), 10);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void aMemberAddedOnTheLandscapeScreenAfterItComesBackIsTheOneUsed() throws Exception {
        OfficeSetup.loggedIn();
        // setup() takes the activity through create, start and resume.
        ActivityController<MemberActivity> screen = Robolectric.buildActivity(MemberActivity.class).setup();
        // The full pause-to-resume cycle is what a user leaving and returning would cause.
        screen.pause().stop().restart().start().resume(); // left and come back to
        screen.get().findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberName)).setText("Sari Dewi");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberID)).setText("0812555666");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberAddr)).setText("Jl. Mawar 2");
        dialog.findViewById(R.id.dialog_add_member_btnSimpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // removeStickyEvent returns the posted event and clears it, so later cases do not see it;
        // if none was posted it returns null and the next line throws.
        AddMemberList used = EventBus.getDefault().removeStickyEvent(AddMemberList.class);
        assertEquals("Sari Dewi", used.getmBp().getNama());
    }

    @Test
    public void aMemberAddedAfterLeavingAndReturningIsOfferedForTheSale() throws Exception {
        OfficeSetup.loggedIn();
        // Built from the getPilihMemberP intent, so the screen gets the same extras as when the
        // app opens it.
        ActivityController<MemberActivity_p> screen = Robolectric.buildActivity(MemberActivity_p.class,
                IntentChooser.getPilihMemberP(OfficeSetup.context())).setup();
        screen.pause().stop().restart().start().resume();
        screen.get().findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberName)).setText("Budi Santoso");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberID)).setText("0811223344");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberAddr)).setText("Jl. Merdeka 1");
        dialog.findViewById(R.id.dialog_add_member_btnSimpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog use = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The exact text of the confirmation that offers the new member for use.
        assertEquals("Member Berhasil ditambahkan, Gunakan member sekarang ?", use.getContentView().getText().toString());
        use.getActionButton(DialogAction.POSITIVE).performClick();
        // getStickyEvent reads the event without removing it.
        assertEquals("Budi Santoso", EventBus.getDefault().getStickyEvent(AddMemberList.class).getmBp().getNama());
    }

    @Test
    public void aCancelledMemberFormIsNotSavedByTheNextSave() throws Exception {
        OfficeSetup.loggedIn();
        ActivityController<MemberActivity_p> screen = Robolectric.buildActivity(MemberActivity_p.class,
                IntentChooser.getPilihMemberP(OfficeSetup.context())).setup();
        screen.get().findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((EditText) cancelled.findViewById(R.id.dialog_add_member_etMemberName)).setText("Rina Lestari");
        ((EditText) cancelled.findViewById(R.id.dialog_add_member_etMemberID)).setText("0813777888");
        ((EditText) cancelled.findViewById(R.id.dialog_add_member_etMemberAddr)).setText("Jl. Melati 3");
        // The cancelled form is left with its fields filled in.
        cancelled.findViewById(R.id.dialog_add_member_btnBatal).performClick();
        // A second form is opened before any idle, right after the cancel.
        screen.get().findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new form's fields are empty; only the save path is under test.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_add_member_btnSimpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No row may carry the cancelled form's code.
        assertEquals(0, BpDao.getBpDao().cariMemberByCode("0813777888").size());
    }

    @Test
    public void aMemberFormOpenWhenTheScreenTurnsIsNotSavedByTheNextSave() throws Exception {
        OfficeSetup.loggedIn();
        ActivityController<MemberActivity_p> screen = Robolectric.buildActivity(MemberActivity_p.class,
                IntentChooser.getPilihMemberP(OfficeSetup.context())).setup();
        screen.get().findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog turned = ShadowDialog.getLatestDialog();
        ((EditText) turned.findViewById(R.id.dialog_add_member_etMemberName)).setText("Rina Lestari");
        ((EditText) turned.findViewById(R.id.dialog_add_member_etMemberID)).setText("0813777888");
        ((EditText) turned.findViewById(R.id.dialog_add_member_etMemberAddr)).setText("Jl. Melati 3");
        // recreate destroys and rebuilds the activity while the form is still open.
        screen.recreate();
        screen.get().findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_add_member_btnSimpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, BpDao.getBpDao().cariMemberByCode("0813777888").size());
    }

    @Test
    public void aMemberAddedBesideOneWithAHigherIdLeavesThatOne() throws Exception {
        OfficeSetup.loggedIn();
        // a member whose id is above the member count, as after another member was deleted
        Bp ani = new Bp();
        // Two above the row count leaves a gap; for example, with 5 rows read the id is 7.
        ani.setId(BpDao.getBpDao().read().size() + 2);
        ani.setNama("Ani Wijaya");
        ani.setCode("0815000111");
        ani.setPhonenum("0815000111");
        ani.setStatus(true);
        BpDao.getBpDao().save(ani);
        Activity screen = AppRun.follow(IntentChooser.getPilihMemberP(OfficeSetup.context()), 0);
        screen.findViewById(R.id.fab_addMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberName)).setText("Budi Santoso");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberID)).setText("0811223344");
        ((EditText) dialog.findViewById(R.id.dialog_add_member_etMemberAddr)).setText("Jl. Merdeka 1");
        dialog.findViewById(R.id.dialog_add_member_btnSimpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The earlier row keeps its name under its id after the new member is saved.
        assertEquals("Ani Wijaya", BpDao.getBpDao().readBpByID(ani.getId()).getNama());
        assertEquals("Budi Santoso", BpDao.getBpDao().getBpByCode("0811223344").getNama());
    }

    @Test
    public void theUploadTaskSendsTheMembersNotYetUploaded() throws Exception {
        OfficeSetup.loggedIn();
        Bp bp = new Bp();
        bp.setId(BpDao.getBpDao().read().size() + 1);
        bp.setNama("Budi Santoso");
        bp.setCode("0811223344");
        bp.setPhonenum("0811223344");
        // With status false, the case expects the upload to pick this row up and leave no member
        // unsent.
        bp.setStatus(false);
        BpDao.getBpDao().save(bp);

        Intent upload = new Intent(RuntimeEnvironment.getApplication(), UploadTask.class);
        // UploadTask here, not UploadAllTask.
        Robolectric.buildIntentService(UploadTask.class, upload).create().startCommand(0, 1);

        // The check comes with no wait, so the send must be complete when startCommand returns.
        assertEquals("Budi Santoso", listed("0811223344"));
        assertEquals(0, BpDao.getBpDao().getBpHaventUploaded().size());
    }

    @Test
    public void theMemberListShowsEachMembersNumber() throws Exception {
        OfficeSetup.loggedIn();
        Bp bp = new Bp();
        bp.setId(BpDao.getBpDao().read().size() + 1);
        bp.setNama("Budi Santoso");
        bp.setCode("M-0042");
        bp.setPhonenum("0811223344");
        bp.setStatus(true);
        // Marked as a favourite as well as active before the screen opens.
        bp.setIsfavorit(true);
        BpDao.getBpDao().save(bp);

        Activity screen = AppRun.follow(IntentChooser.getPilihMemberP(OfficeSetup.context()), 0);
        View root = screen.getWindow().getDecorView();
        // The list is read only once the name shows, waiting up to 10 seconds.
        OfficeSetup.waitFor(() -> OfficeSetup.findText(root, "Budi Santoso") != null, 10);

        // The code must show in the same list as the name.
        assertNotNull(OfficeSetup.findText(root, "M-0042"));
    }

    private static String listed(String code) {
        try {
            // Returns the name of the first entry in the back end's list whose code matches, or
            // null when there is none; failures become AssertionError so this works inside
            // waitFor.
            for (JsonElement bp : OfficeSetup.get("/api/master/business-partners").getAsJsonArray("data")) {
                if (code.equals(bp.getAsJsonObject().get("code").getAsString())) {
                    return bp.getAsJsonObject().get("name").getAsString();
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean uploaded() {
        try {
            // Both must hold: nothing left to upload, and the row still found by its code.
            return BpDao.getBpDao().getBpHaventUploaded().isEmpty()
                    && BpDao.getBpDao().getBpByCode("0811223344") != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
