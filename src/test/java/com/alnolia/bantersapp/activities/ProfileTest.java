/*
 * Exercises the profile area for a user who signed in through Google and Firebase. signedInUser
 * takes the uid that results from the sign-in and seeds the data the tests read. That data is a
 * phone-login profile with two club history entries, and three feed entries: two owned by this
 * user, one approved and one still waiting, and one by u2. It also adds the my_banters index for
 * the owned entries and a bookmark for u2's. Tests open UserProfileActivity or related screens and
 * check both the views and what was written back to the database, the session and FirebaseAuth.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.fragments.UserBantersFragment;
import com.alnolia.bantersapp.fragments.UserBookmarkedBanters;
import com.alnolia.bantersapp.fragments.UserClubHistoryFragmnet;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class ProfileTest extends BantersTestCase {

    /**
     * Set only once the sign-in in setup has finished, then used to build every database path in
     * the tests.
     */
    private String uid;

    @Before
    public void signedInUser() {
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("id_token", "t1").putExtra("display_name", "Sam"));
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t1", null));
        // Pending work is run before getCurrentUser is read, so the uid below comes from the
        // completed sign-in.
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        session(uid, "Sam", "Arsenal");
        // Storage permissions are granted so that screens needing them go ahead without a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // login_via set to phone is what makes the header show the phone line in
        // myProfileWithItsTabs. The club_history keys are timestamps: Chelsea is the older entry
        // and Arsenal the newer.
        dbSet("user_profile/" + uid, map("login_via", "phone", "user_name", "Sam", "user_phone", "+447700900123", "user_selected_club", "Arsenal",
                "club_history", map("1500000000000", map("club_name", "Chelsea"), "1600000000000", map("club_name", "Arsenal"))));
        // content_time values 1000 and 2000 match the my_banters keys below. f2 carries
        // visibility_flag false, so it is the row with the in-review label. f3 belongs to u2 and
        // appears only through the bookmark.
        fsSet("feed/f1", map("content_type", "text", "content_title", "Approved one", "content_owner_id", uid, "content_time", 1000L, "visibility_flag", "true"));
        fsSet("feed/f2", map("content_type", "text", "content_title", "Waiting one", "content_owner_id", uid, "content_time", 2000L, "visibility_flag", "false"));
        fsSet("feed/f3", map("content_type", "text", "content_title", "Someone's", "content_owner_id", "u2", "content_time", 3000L, "visibility_flag", "true"));
        fsSet("user_banters/" + uid + "/my_banters/1000", map("feed_id", "f1"));
        fsSet("user_banters/" + uid + "/my_banters/2000", map("feed_id", "f2"));
        fsSet("user_banters/" + uid + "/my_bookmarks/3000", map("feed_id", "f3"));
    }

    private UserProfileActivity profile() {
        UserProfileActivity activity = start(UserProfileActivity.class);
        // 100 ms of idle time lets the profile's loads finish before any view is read.
        idleFor(100);
        return activity;
    }

    /**
     * Finds the fragment of the given tab class among the activity's fragments and lays out its
     * list. It fails with an AssertionError naming the tab when no such fragment has been created.
     */
    private RecyclerView list(UserProfileActivity activity, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(id);
                layout(list);
                return list;
            }
        }
        throw new AssertionError("No tab " + tab.getSimpleName());
    }

    private View rowView(RecyclerView list, int position) {
        return row(list, position).itemView;
    }

    @Test
    public void myProfileWithItsTabs() {
        UserProfileActivity activity = profile();
        assertEquals("Sam", activity.tv_user_name.getText().toString());
        // For a phone login the header shows the stored number after a fixed label.
        assertEquals("Phone No : +447700900123", activity.tv_email_or_phone.getText().toString());
        assertEquals(3, activity.tl_profile_tabs.getTabCount());
        // Selecting the third tab must move the ViewPager to page 2, so tabs and pages stay in
        // step.
        activity.tl_profile_tabs.getTabAt(2).select();
        assertEquals(2, activity.vp_fragment_area.getCurrentItem());
        click(activity.rl_back);
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void editNameAndPicture() throws Exception {
        UserProfileActivity activity = profile();
        click(activity.rl_edit_profile);
        Dialog edit = dialog();
        EditText name = edit.findViewById(R.id.et_edit_user_name);
        assertEquals("Sam", name.getText().toString());
        name.setText("");
        click(edit.findViewById(R.id.btn_save));
        // Saving with an empty name is refused with the required-field error, and the dialog stays
        // open for the retry below.
        assertEquals(string(R.string.require_field), String.valueOf(name.getError()));

        File picture = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        click(edit.findViewById(R.id.tv_edit_add_image));
        // The first pick returns OK with no data. The dialog must stay usable after that empty
        // result, because the test picks again with a real file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        click(edit.findViewById(R.id.tv_edit_add_image));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        name.setText("Samuel");
        click(edit.findViewById(R.id.btn_save));
        // The save gets 1600 ms of idle time before checks. The picture must be stored with
        // pic_type BASE64, and the new name must reach the database, the Firebase display name,
        // the session and the header.
        idleFor(1600);
        Map<?, ?> saved = (Map<?, ?>) db("user_profile/" + uid);
        assertEquals("Samuel", saved.get("user_name"));
        assertEquals("BASE64", saved.get("pic_type"));
        assertNotNull(saved.get("user_pic"));
        assertEquals("Samuel", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertEquals("Samuel", sessionValue("user_name"));
        assertEquals("Samuel", activity.tv_user_name.getText().toString());
    }

    @Test
    public void myBanters() {
        UserProfileActivity activity = profile();
        RecyclerView banters = list(activity, UserBantersFragment.class, R.id.rv_user_banters);
        // Only the two entries indexed under my_banters are listed, in key order: f1 at 1000
        // first, then f2 at 2000 with its in-review label visible.
        assertEquals(2, banters.getAdapter().getItemCount());
        View approved = rowView(banters, 0);
        assertEquals("Approved one", ((TextView) approved.findViewById(R.id.tv_user_banter)).getText().toString());
        assertEquals(View.GONE, approved.findViewById(R.id.tv_in_review).getVisibility());
        View waiting = rowView(banters, 1);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_in_review).getVisibility());
        // Tapping a banter still in review only shows the comments-disabled toast. Tapping an
        // approved one starts BanterCommentsActivity with its feed id in FEED_ID.
        click(waiting.findViewById(R.id.cv_user_banters));
        assertEquals(string(R.string.comment_disable), toast());
        click(rowView(banters, 0).findViewById(R.id.cv_user_banters));
        Intent comments = shadowOf(app()).getNextStartedActivity();
        assertEquals(BanterCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("f1", comments.getStringExtra("FEED_ID"));
    }

    @Test
    public void myBookmarks() {
        UserProfileActivity activity = profile();
        // Bookmarks list the entry named in my_bookmarks even though it belongs to another user,
        // and open it through the same FEED_ID extra.
        RecyclerView bookmarks = list(activity, UserBookmarkedBanters.class, R.id.rv_user_bookmark_banters);
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        View bookmark = rowView(bookmarks, 0);
        assertEquals("Someone's", ((TextView) bookmark.findViewById(R.id.tv_user_banter)).getText().toString());
        click(bookmark.findViewById(R.id.cv_user_banters));
        assertEquals("f3", shadowOf(app()).getNextStartedActivity().getStringExtra("FEED_ID"));
    }

    @Test
    public void myClubHistoryNewestFirst() {
        UserProfileActivity activity = profile();
        RecyclerView history = list(activity, UserClubHistoryFragmnet.class, R.id.rv_user_club_history);
        assertEquals(2, history.getAdapter().getItemCount());
        // Position 1 holds Arsenal, the newer entry, yet sits above position 0 on screen, so this
        // list is displayed reversed with the newest club on top.
        View newest = history.getLayoutManager().findViewByPosition(1);
        assertEquals("Arsenal", ((TextView) newest.findViewById(R.id.tv_club_name)).getText().toString());
        assertTrue(newest.getTop() < history.getLayoutManager().findViewByPosition(0).getTop());
        // The date text is formatted from the history key's timestamp, here the newer key.
        assertTrue(((TextView) newest.findViewById(R.id.tv_club_selection_date)).getText().toString().contains("2020"));
        // Destroying the activity must empty the adapter rather than keep the history rows.
        destroy(activity);
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void aUsersClubHistory() {
        // This screen takes whose history to show from the USER_ID and USER_NAME extras. Unlike
        // the profile tab it shows the older club, Chelsea, in row 0.
        UserHistoryActivity activity = start(UserHistoryActivity.class, new Intent(app(), UserHistoryActivity.class)
                .putExtra("USER_ID", uid).putExtra("USER_NAME", "Sam"));
        RecyclerView history = activity.findViewById(R.id.rv_user_history);
        layout(history);
        assertEquals("Sam", activity.tv_title_text.getText().toString());
        assertEquals(2, history.getAdapter().getItemCount());
        View first = rowView(history, 0);
        assertEquals("Chelsea", ((TextView) first.findViewById(R.id.my_club_name)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.my_club_selection_time)).getText().toString().contains("2017"));
        destroy(activity);
        assertEquals(0, history.getAdapter().getItemCount());

        // For a user id with no history the loader must still end up hidden.
        UserHistoryActivity nobody = start(UserHistoryActivity.class, new Intent(app(), UserHistoryActivity.class)
                .putExtra("USER_ID", "u9").putExtra("USER_NAME", "Kim"));
        assertEquals(View.GONE, nobody.mk_user_club_history_loader.getVisibility());
    }

    @Test
    public void notifications() {
        UserNotifications empty = start(UserNotifications.class);
        // With no notifications stored, the not-found text is visible.
        assertEquals(View.VISIBLE, empty.tv_notification_not_found.getVisibility());

        // A comment notification is keyed by its feed id f1 and a reply by its comment id c9. The
        // reply is newer at 2000, so it is the row drawn on top.
        dbSet("user_notification/" + uid + "/f1", map("content_type", "comment", "content_feed_id", "f1", "content_user_name", "Bob",
                "content_title", "Approved one", "content_time", 1000L));
        dbSet("user_notification/" + uid + "/c9", map("content_type", "reply", "content_feed_id", "f1", "content_user_name", "Kim",
                "content_title", "A comment", "content_time", 2000L));
        UserNotifications activity = start(UserNotifications.class);
        layout(activity.rv_usre_notifications);
        assertEquals(2, activity.rv_usre_notifications.getAdapter().getItemCount());
        View newest = activity.rv_usre_notifications.getLayoutManager().findViewByPosition(1);
        assertTrue(((TextView) newest.findViewById(R.id.tv_notification_text)).getText().toString().startsWith("Kim"));
        assertTrue(newest.getTop() < activity.rv_usre_notifications.getLayoutManager().findViewByPosition(0).getTop());
        // Tapping the reply opens ReplyCommentActivity with its key as COMMENT_ID and deletes that
        // notification. Tapping the comment then opens the feed by FEED_ID and deletes the last
        // entry, so the user's whole node is gone.
        click(newest.findViewById(R.id.cv_notification_card));
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyCommentActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("c9", reply.getStringExtra("COMMENT_ID"));
        assertNull(db("user_notification/" + uid + "/c9"));

        click(activity.rv_usre_notifications.getLayoutManager().findViewByPosition(0).findViewById(R.id.cv_notification_card));
        assertEquals("f1", shadowOf(activity).getNextStartedActivity().getStringExtra("FEED_ID"));
        assertNull(db("user_notification/" + uid));

        dbSet("user_notification/" + uid + "/f1", map("content_type", "comment", "content_time", 1000L));
        // The clear button removes the whole notification node and confirms with a toast.
        click(activity.rl_btn_press);
        assertNull(db("user_notification/" + uid));
        assertEquals(string(R.string.notification_clear_string), toast());
        // After destroy, a fresh write must not reach the adapter, which stays at zero rows.
        destroy(activity);
        dbSet("user_notification/" + uid + "/f1", map("content_type", "comment", "content_time", 1000L));
        assertEquals(0, activity.rv_usre_notifications.getAdapter().getItemCount());
    }

    @Test
    public void logOut() {
        // The fan count is stored as the string 3, with the user listed under their uid. Logging
        // out must turn it into 2 and remove that entry.
        dbSet("user_count/Arsenal", map("club_user_count", "3", uid, uid));
        UserProfileActivity activity = profile();
        click(activity.rl_logout);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the logout, and idle lets the database updates and sign-out
        // finish. The session user_id is then cleared, FirebaseAuth has no user and the next
        // screen is LoginActivity.
        idle();
        assertNull(db("user_count/Arsenal/" + uid));
        assertEquals("2", db("user_count/Arsenal/club_user_count"));
        assertNull(sessionValue("user_id"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
    }
}
