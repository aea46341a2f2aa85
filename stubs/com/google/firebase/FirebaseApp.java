// Stand-in for Firebase's FirebaseApp: the app the Firebase stand-ins in stubs/ belong to. It
// follows the running Application (as the real one is started with it), so each start of the app
// gets fresh in-memory services.
package com.google.firebase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FirebaseApp {

    private static FirebaseApp current;

    private final Context context;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
        // Unlike Firebase, which keeps one default app for the whole process, this makes a new app
        // with fresh services whenever the running Application object changes.
        if (current == null || current.context != application) {
            current = new FirebaseApp(application);
        }
        return current;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** One instance of a service per app, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T service(Class<T> type, Callable<T> factory) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = factory.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return (T) service;
    }

    /** Callbacks reach the app on the main looper, as the real clients deliver them. */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
