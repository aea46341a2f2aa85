// Stand-in for Firebase Analytics (analytics is a service not rebuilt here): records nothing and
// gives one app instance id per app start.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAnalytics {

    /**
     * This id is random for each app start, where Firebase Analytics keeps the app instance id
     * across restarts.
     */
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.getInstance().service(FirebaseAnalytics.class, FirebaseAnalytics::new);
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
