/*
 * Checks the club picker for a user whose session has no club yet. It lists seven clubs, and
 * choosing one goes through a confirm dialog. Confirming writes the club, a club_history entry and
 * an increased fan count, stores the club in the session and moves to MainActivity. Also checks
 * that leaving the screen needs two back presses close together.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;

import org.junit.Test;

import java.util.Map;

public class SelectClubTest extends BantersTestCase {

    @Test
    public void pickAClub() {
        session("u1", "Sam", null);
        dbSet("user_profile/u1/user_name", "Sam");
        // The count is stored as the string 4. Confirming Chelsea must raise it to 5 and add the
        // user under their own uid.
        dbSet("user_count/Chelsea/club_user_count", "4");
        SelectClubActivity activity = start(SelectClubActivity.class);
        layout(activity.rv_select_club);
        assertEquals(7, activity.rv_select_club.getAdapter().getItemCount());
        // Position 1 is Chelsea. Position 0 is Arsenal, which firstFanOfAClubIsCountedAsOne relies
        // on.
        SelectClubActivity.SelectClubViewHolder chelsea = (SelectClubActivity.SelectClubViewHolder) activity.rv_select_club.findViewHolderForAdapterPosition(1);
        assertEquals("Chelsea", chelsea.tv_club_name.getText().toString());

        click(chelsea.cv_select_club);
        Dialog confirm = dialog();
        assertEquals(string(R.string.confirm_selected_club) + " Chelsea?", ((TextView) confirm.findViewById(R.id.tv_confirm_club_text)).getText().toString());
        // The close button dismisses the dialog without writing anything; only the confirm button
        // below saves the choice.
        click(confirm.findViewById(R.id.tv_close_select_club_dialog));
        assertFalse(confirm.isShowing());

        click(chelsea.cv_select_club);
        click(dialog().findViewById(R.id.btn_confirm_club));
        assertEquals("Chelsea", db("user_profile/u1/user_selected_club"));
        Map<?, ?> history = (Map<?, ?>) db("user_profile/u1/club_history");
        assertEquals("Chelsea", ((Map<?, ?>) history.values().iterator().next()).get("club_name"));
        assertEquals("5", db("user_count/Chelsea/club_user_count"));
        assertEquals("u1", db("user_count/Chelsea/u1"));
        assertEquals("Chelsea", sessionValue("user_club"));
        assertEquals(MainActivity.class.getName(), nextScreen(activity));

        destroy(activity);
        // Destroying the activity must empty the club list.
        assertEquals(0, activity.rv_select_club.getAdapter().getItemCount());
    }

    @Test
    public void firstFanOfAClubIsCountedAsOne() {
        session("u1", "Sam", null);
        SelectClubActivity activity = start(SelectClubActivity.class);
        layout(activity.rv_select_club);
        click(((SelectClubActivity.SelectClubViewHolder) activity.rv_select_club.findViewHolderForAdapterPosition(0)).cv_select_club);
        click(dialog().findViewById(R.id.btn_confirm_club));
        // With no count node for Arsenal at all, the first fan must make the count the string 1.
        assertEquals("1", db("user_count/Arsenal/club_user_count"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        session("u1", "Sam", null);
        SelectClubActivity activity = start(SelectClubActivity.class);
        activity.onBackPressed();
        assertEquals(string(R.string.clickBackToExit), toast());
        assertFalse(activity.isFinishing());
        // After 2100 ms the first press has expired, so the next press counts as a first press
        // again and does not exit. A third press right after it does exit.
        idleFor(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
