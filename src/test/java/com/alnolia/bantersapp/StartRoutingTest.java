/*
 * Checks where SplashActivity sends the user, based on the session values in shared preferences.
 * With no user id it goes to LoginActivity, with a user but no club to SelectClubActivity, and
 * with both to MainActivity. Each route is read after advancing the main looper two seconds. A
 * splash destroyed before then must start nothing.
 */
package com.alnolia.bantersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alnolia.bantersapp.activities.LoginActivity;
import com.alnolia.bantersapp.activities.MainActivity;
import com.alnolia.bantersapp.activities.SelectClubActivity;
import com.alnolia.bantersapp.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Routing must also finish the splash.
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    private void session(String userId, String club) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Banters_pref", Context.MODE_PRIVATE).edit();
        // A null argument leaves its key out, so userWithoutClubPicksAClub stores only user_id.
        if (userId != null) editor.putString("user_id", userId);
        if (club != null) editor.putString("user_club", club);
        editor.commit();
    }

    @Test
    public void noSessionGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void userWithoutClubPicksAClub() {
        session("u1", null);
        assertEquals(SelectClubActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void userWithClubGoesToMain() {
        session("u1", "Arsenal");
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        // The whole lifecycle, through destroy(), runs before the looper advances, so any delayed
        // routing comes due only after destruction.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
