// Part of the Realtime Database replacement in stubs/: a location in the in-memory tree and its
// writes. Writes complete at once; listeners and tasks report on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static long pushCounter;

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, Collections.unmodifiableList(path), null, 0);
    }

    private List<String> childPath(String child) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return childPath;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(repo, childPath(child));
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        long counter;
        synchronized (DatabaseReference.class) {
            if (now <= lastPushTime) {
                now = lastPushTime;
            }
            // Firebase fills the last 12 characters with random ones, bumped within one
            // millisecond, but here they hold a counter that restarts at zero each new
            // millisecond, so keys are unique only within this process.
            counter = now == lastPushTime ? ++pushCounter : (pushCounter = 0);
            lastPushTime = now;
        }
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
        }
        for (int i = 19; i >= 8; i--, counter /= 64) {
            key[i] = PUSH_CHARS.charAt((int) (counter % 64));
        }
        return child(new String(key));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        // The write is applied and listeners are queued before this returns, and the task is
        // already complete, while Firebase completes it when the server confirms.
        repo.set(path, Values.normalize(value));
        repo.changed();
        return Tasks.forResult(null);
    }

    /** Each key is a path below this location; a null value removes it. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            repo.set(childPath(e.getKey()), Values.normalize(e.getValue()));
        }
        repo.changed();
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Runs the handler on the data as it stands, writes what it returns, then reports. */
    public void runTransaction(Transaction.Handler handler) {
        repo.app.post(() -> {
            MutableData data = new MutableData(Values.copy(repo.get(path)));
            // doTransaction runs exactly once here, where Firebase may call it again with fresher
            // data.
            Transaction.Result result = handler.doTransaction(data);
            if (result.isSuccess()) {
                repo.set(path, Values.normalize(data.getValue()));
                repo.changed();
            }
            handler.onComplete(null, result.isSuccess(), new DataSnapshot(this, Values.copy(repo.get(path))));
        });
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path)
                && ((DatabaseReference) other).repo == repo;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(path.toArray());
    }
}
