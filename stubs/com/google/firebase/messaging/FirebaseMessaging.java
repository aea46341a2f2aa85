// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (push is a service not rebuilt here):
// keeps the topics this device is subscribed to.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {

    private final Set<String> topics = new TreeSet<>();

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().service(FirebaseMessaging.class, FirebaseMessaging::new);
    }

    /**
     * Completes at once and reaches no server, so no message arrives for a topic.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }
}
