/*
 * Stateless static helpers that take a Context or Activity: a network check, package version
 * lookups, time formatting, hiding the keyboard, opening a URI and emptying the cache folder. The
 * version code, version name, static-text key and support details all go through one package
 * lookup, which turns the checked not-found exception into an unchecked one. A new date formatter
 * is built on each call, so no formatter is shared between threads.
 */
package app.banters.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: connectivity, the app's version, times, keyboard, links, cache.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The manager lookup can return null, and getActiveNetworkInfo returns null when there is
        // no active network; both cases give false.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // Uses isConnected rather than isConnectedOrConnecting, so a network that is still coming
        // up counts as unavailable.
        return network != null && network.isConnected();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // The app always looks up its own package name, so this lookup is not expected to
            // fail; the exception is rethrown unchecked so callers need no try block.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /** The key of this version's node under static_text: its version code. */
    public static int getStaticTextKey(Context context) {
        return getVersionCode(context);
    }

    /** The app and device details a support message carries. */
    public static String getAppDeviceDetails(Context context) {
        // Produces text of the form "App <name> (<code>), <manufacturer> <model>, Android
        // <release>".
        return "App " + getVersionName(context) + " (" + getVersionCode(context) + "), "
                + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /** Milliseconds since the epoch, as text, shown as date and time. */
    public static String formatTime(String millis) {
        // Long.parseLong throws NumberFormatException on null or non-digit text, so callers must
        // pass a millisecond count as text. hh with a gives a 12-hour clock with AM/PM markers in
        // the default locale and time zone.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    /** Milliseconds since the epoch, as text, shown as a date. */
    public static String formatDate(String millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call is skipped and any
        // open keyboard stays up.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openLink(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets this work with a non-Activity Context. If no installed app
        // handles the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void clearCache(Context context) {
        // The cache folder itself is kept; only what is inside it is removed.
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, and that is where the
        // recursion stops.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty folder. The
            // boolean result is ignored, so an entry that cannot be deleted is left in place
            // without any signal.
            deleteContents(file);
            file.delete();
        }
    }
}
