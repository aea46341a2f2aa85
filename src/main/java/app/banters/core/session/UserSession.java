/*
 * Keeps the signed-in user's id, club, name, login method, email and photo as string entries in
 * one app-private SharedPreferences file. Each getInstance call builds a new wrapper and holds no
 * state but the preferences handle, so every wrapper reads and writes the same entries. Setters
 * use apply, which updates the in-memory values at once and writes to disk in the background, so a
 * get right after a set already sees the new value.
 */
package app.banters.core.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user as the app keeps it on the device: SharedPreferences file "Banters_pref",
 * read anew on every call, so edits made directly to the file show at once.
 */
public class UserSession {

    private static final String PREF_NAME = "Banters_pref";
    private static final String USER_ID = "user_id";
    private static final String USER_CLUB = "user_club";
    private static final String USER_NAME = "user_name";
    private static final String LOGIN_VIA = "login_via";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_PHOTO = "user_photo";

    private final SharedPreferences preferences;

    private UserSession(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Not a singleton: every call returns a new object over the same named file.
     */
    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    /**
     * Accepts any key string, including keys this class never writes.
     */
    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public String getUserId() {
        // Null when no user id has been stored yet; the other getters behave the same way for
        // their keys.
        return preferences.getString(USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(USER_ID, userId).apply();
    }

    public String getUserClub() {
        return preferences.getString(USER_CLUB, null);
    }

    public void setUserClub(String club) {
        preferences.edit().putString(USER_CLUB, club).apply();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME, null);
    }

    public void setUserName(String name) {
        preferences.edit().putString(USER_NAME, name).apply();
    }

    /**
     * This class stores this value but never reads it back.
     */
    public void setLoginVia(String loginVia) {
        preferences.edit().putString(LOGIN_VIA, loginVia).apply();
    }

    public void setUserEmail(String email) {
        preferences.edit().putString(USER_EMAIL, email).apply();
    }

    /** The contact the user signed in with: what setUserEmail stored. */
    public String getContact() {
        return preferences.getString(USER_EMAIL, null);
    }

    /**
     * This class has no setter for USER_PHOTO, so the value comes from whatever else writes that
     * key into Banters_pref, and is null when absent.
     */
    public String getUserPhoto() {
        return preferences.getString(USER_PHOTO, null);
    }
}
