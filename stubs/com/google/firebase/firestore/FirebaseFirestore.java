// Replacement for Cloud Firestore's FirebaseFirestore: in-memory collections and documents
// (with sub-collections), shared by the whole app. Reads and writes complete at once; tasks and
// snapshot listeners report on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {

    final FirebaseApp app;
    /** Each document's fields by its full path, e.g. "feed/abc" or "user_banters/u1/my_banters/x". */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Query.Registration> registrations = new ArrayList<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.service(FirebaseFirestore.class, () -> new FirebaseFirestore(app));
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** Runs the function on the data as it stands, then applies its writes. */
    public <T> Task<T> runTransaction(Transaction.Function<T> function) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        app.post(() -> {
            Transaction transaction = new Transaction(this);
            try {
                // Runs the function once with no conflict check; the public runTransaction retries
                // it when documents it read change before commit.
                T result = function.apply(transaction);
                transaction.commit();
                source.setResult(result);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new TreeMap<>(data);
    }

    synchronized List<String> documentsIn(String collectionPath) {
        List<String> paths = new ArrayList<>();
        for (String path : documents.keySet()) {
            int slash = path.lastIndexOf('/');
            if (path.substring(0, slash).equals(collectionPath)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** Stores a document's fields; null deletes it. */
    void write(String path, Map<String, Object> data) {
        synchronized (this) {
            if (data == null) {
                documents.remove(path);
            } else {
                documents.put(path, data);
            }
        }
        changed();
    }

    synchronized void addRegistration(Query.Registration registration) {
        registrations.add(registration);
        registration.last = registration.query.run();
        QuerySnapshot snapshot = registration.last;
        app.post(() -> registration.deliver(snapshot));
    }

    synchronized void removeRegistration(Query.Registration registration) {
        registrations.remove(registration);
    }

    synchronized boolean isRegistered(Query.Registration registration) {
        return registrations.contains(registration);
    }

    private synchronized void changed() {
        for (Query.Registration registration : new ArrayList<>(registrations)) {
            QuerySnapshot snapshot = registration.query.run();
            if (!Objects.equals(snapshot, registration.last)) {
                registration.last = snapshot;
                app.post(() -> registration.deliver(snapshot));
            }
        }
    }
}
