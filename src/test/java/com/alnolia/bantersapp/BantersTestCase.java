/*
 * Base class of the Robolectric screen tests. It has helpers to write a signed-in session into
 * shared preferences, read and write Realtime Database paths and Firestore documents, start and
 * destroy activities, and inspect toasts, dialogs, started intents and RecyclerView rows. Helpers
 * that start asynchronous work idle the main looper afterwards, so results are visible to the
 * test's next line. Activities opened with start() are kept in a static map that each test clears,
 * so destroy() works only for activities started in the same test.
 */
package com.alnolia.bantersapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** What the screen tests share: the app's start, its session, its data and what the user sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class BantersTestCase {

    /**
     * Maps each started activity to its controller, so destroy() can continue its lifecycle.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** FileProvider keeps its paths for the whole process, but each test has its own folders. */
    @Before
    public void forgetFileProviderPaths() throws Exception {
        controllers.clear();
        // Reads FileProvider's static field sCache by reflection and empties the map it holds. The
        // lookup throws NoSuchFieldException if FileProvider has no such field.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A signed-in user as the session keeps it; a null club leaves the club out. */
    protected static void session(String userId, String userName, String club) {
        android.content.SharedPreferences.Editor editor = app().getSharedPreferences("Banters_pref", Context.MODE_PRIVATE).edit();
        editor.putString("user_id", userId).putString("user_name", userName);
        if (club != null) {
            editor.putString("user_club", club);
        }
        // commit() writes synchronously, unlike apply(), so the values are in place before a
        // screen starts.
        editor.commit();
    }

    protected static String sessionValue(String key) {
        return app().getSharedPreferences("Banters_pref", Context.MODE_PRIVATE).getString(key, null);
    }

    /** The Realtime Database's value at a path, as a single read gives it. */
    protected static Object db(String path) {
        // A one-element array lets the anonymous listener store the value. It stays null if the
        // read is cancelled or has not delivered by the time idle() returns.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    protected static void dbSet(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    /** The Firestore collection at a path such as "user_banters/u1/my_bookmarks". */
    private static CollectionReference collection(String path) {
        String[] parts = path.split("/");
        // Segments alternate between collection and document ids, so a path needs an odd count.
        // For example, user_banters/u1/my_bookmarks walks collection user_banters, document u1,
        // collection my_bookmarks. An even count throws ArrayIndexOutOfBoundsException.
        CollectionReference collection = FirebaseFirestore.getInstance().collection(parts[0]);
        for (int i = 1; i < parts.length; i += 2) {
            collection = collection.document(parts[i]).collection(parts[i + 1]);
        }
        return collection;
    }

    private static DocumentReference document(String path) {
        // Splits at the last slash, so feed/f1 becomes collection feed and document f1.
        int slash = path.lastIndexOf('/');
        return collection(path.substring(0, slash)).document(path.substring(slash + 1));
    }

    /** Writes a Firestore document, e.g. "feed/f1". */
    protected static void fsSet(String path, Map<String, Object> data) {
        document(path).set(data);
        idle();
    }

    /** A Firestore document's fields, or null when there is none. */
    protected static Map<String, Object> fs(String path) {
        // getResult() is called with no wait or idle, so the get task must already be complete; an
        // incomplete task throws IllegalStateException.
        return document(path).get().getResult().getData();
    }

    /** The documents of a Firestore collection, by id. */
    protected static Map<String, Map<String, Object>> fsAll(String path) {
        // A TreeMap keeps the result sorted by document id, so tests see a fixed order.
        Map<String, Map<String, Object>> documents = new TreeMap<>();
        for (DocumentSnapshot document : collection(path).get().getResult().getDocuments()) {
            documents.put(document.getId(), document.getData());
        }
        return documents;
    }

    /** A map from key, value pairs. */
    protected static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Keys sit at even positions and values at odd ones. An odd-length array throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible. The controller is stored so
        // destroy() can continue the same lifecycle.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Leaves a screen that start() opened, as the system does: pause, stop and destroy. */
    protected static void destroy(Activity activity) {
        // Throws NullPointerException for an activity that start() did not open in this test.
        controllers.get(activity).pause().stop().destroy();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** The screen an activity opened last, or null. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity() removes the intent it returns, so a second call reads an older
        // intent. The result is also null for an intent with no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays out a list so that its rows are bound. */
    protected static void layout(RecyclerView list) {
        idle();
        // Exact 480 by 800 measure specs give the list a fixed size, so the rows that fit are
        // created and bound without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
    }

    /** The row at a position, scrolled into view. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // scrollToPosition() only requests the scroll, and layout() carries it out. The result is
        // null if the position is still not laid out.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static String string(int id) {
        return app().getString(id);
    }
}
