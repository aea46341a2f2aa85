/*
 * Robolectric tests for the side drawer of MainActivity. @Before signs in u1 as Sam of Arsenal and
 * seeds that profile. main() starts MainActivity and clicks the menu bar so that the drawer opens.
 * Each test clicks a drawer item and checks what follows: the next started activity, a toast, a
 * dialog, or the database paths the item writes.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class DrawerTest extends BantersTestCase {

    @Before
    public void signedIn() {
        session("u1", "Sam", "Arsenal");
        dbSet("user_profile/u1", map("user_name", "Sam", "user_selected_club", "Arsenal"));
    }

    private MainActivity main() {
        MainActivity activity = start(MainActivity.class);
        click(activity.rl_menu_bar);
        return activity;
    }

    /**
     * Clicks an item and returns the class name of the activity it started, read from the
     * activity's own shadow.
     */
    private String opens(MainActivity activity, View item) {
        click(item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void drawerOpensProfileClubsAndHelp() {
        MainActivity activity = main();
        // Advances the clock 300 ms five times (1500 ms in total) and drives the drawer's scroll
        // at each step, so the opening animation finishes before isDrawerOpen is checked.
        for (int i = 0; i < 5; i++) {
            idleFor(300);
            activity.dl_drawer.computeScroll();
        }
        assertTrue(activity.dl_drawer.isDrawerOpen(activity.nv_navigation));
        assertEquals("Sam", activity.tv_drawer_user_name.getText().toString());
        assertEquals("Version 1.0", activity.tv_verions.getText().toString());
        // Both the profile row and the title icon open the profile.
        assertEquals(UserProfileActivity.class.getName(), opens(activity, activity.ll_user_profile));
        assertEquals(UserProfileActivity.class.getName(), opens(activity, activity.rl_title_icon));
        click(activity.ll_my_club);
        Intent myClub = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectedClubBantersActivity.class.getName(), myClub.getComponent().getClassName());
        // My club passes the session club Arsenal as USER_CLUB_BANTER.
        assertEquals("Arsenal", myClub.getStringExtra("USER_CLUB_BANTER"));
        assertEquals(AllClubBantersActivity.class.getName(), opens(activity, activity.ll_all_clubs));
        assertEquals(HelpSupportActivity.class.getName(), opens(activity, activity.dl_contact_us));
        assertEquals(AboutUsActivity.class.getName(), opens(activity, activity.dl_about_us));
        assertEquals(HelpSectionActivity.class.getName(), opens(activity, activity.dl_help));
    }

    @Test
    public void changeClub() {
        // The club count is stored as the string "3", next to a u1 membership key.
        dbSet("user_count/Arsenal", map("club_user_count", "3", "u1", "u1"));
        MainActivity activity = main();
        click(activity.dl_change_club);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the confirmed change runs; afterwards u1 is removed, the count drops
        // from "3" to "2", the session club is cleared and SelectClubActivity follows.
        idle();
        assertNull(db("user_count/Arsenal/u1"));
        assertEquals("2", db("user_count/Arsenal/club_user_count"));
        assertNull(sessionValue("user_club"));
        assertEquals(SelectClubActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void shareTheAppCountsTheShare() {
        MainActivity activity = main();
        click(activity.dl_share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The share counter starts absent and becomes 1.
        assertEquals(1L, db("static_text/1/app_share_counter"));
    }

    @Test
    public void checkForUpdate() throws Exception {
        MainActivity activity = main();
        click(activity.dl_update);
        // With no update_info, the check reports that the app is up to date.
        assertEquals(string(R.string.app_up_to_date_text), toast());

        // A forced update shows the update dialog with no negative button.
        dbSet("static_text/1/update_info", map("update_available", "true", "force_update", "true"));
        click(activity.dl_update);
        AlertDialog forced = (AlertDialog) dialog();
        assertEquals(string(R.string.update_dialog_title), ((TextView) forced.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // A small local file serves as the download, addressed by its file URI.
        File apk = new File(app().getCacheDir(), "new.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[] {'P', 'K', 3, 4});
        }
        dbSet("static_text/1/update_info", map("download_link", apk.toURI().toString()));
        click(activity.dl_update);
        // This dialog keeps its negative button visible, and accepting it starts the download.
        AlertDialog download = (AlertDialog) dialog();
        assertEquals(View.VISIBLE, download.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // The download completes asynchronously, so the test polls up to 100 times, sleeping 20 ms
        // and idling each time (about 2 s at most), until the install intent appears.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(20);
            idle();
            install = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull(install);
        // The install intent carries the APK MIME type, and the file is saved as Banters.apk based
        // on the app's external files dir.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(activity.getExternalFilesDir("") + "Banters.apk").isFile());

        // With no active network, the check stops with the no-internet toast.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity.dl_update);
        assertEquals(string(R.string.internet_not_available), toast());
    }

    @Test
    public void updateIsOfferedAtStart() {
        // update_available alone shows the dialog at launch, and without force_update its negative
        // button stays visible.
        dbSet("static_text/1/update_info", map("update_available", "true"));
        start(MainActivity.class);
        AlertDialog offer = (AlertDialog) dialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.GONE);
    }

    @Test
    public void clearCache() {
        MainActivity activity = main();
        // Clearing the cache confirms with a toast.
        click(activity.dl_clear_cache);
        assertEquals(string(R.string.app_cache_clear_text), toast());
    }
}
