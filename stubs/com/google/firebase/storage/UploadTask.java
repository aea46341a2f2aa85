// Part of the Storage replacement in stubs/: an upload, already finished when it is returned;
// its listeners are told on the main looper.
package com.google.firebase.storage;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Only success, failure and completion listeners exist here; the public UploadTask also has
 * progress and pause listeners and pause, resume and cancel.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /**
     * Empty here; the public TaskSnapshot reports bytes transferred and metadata.
     */
    public class TaskSnapshot {
    }

    private final Task<TaskSnapshot> task;

    UploadTask(Exception failure) {
        this.task = failure == null ? Tasks.forResult(new TaskSnapshot()) : Tasks.forException(failure);
    }

    @Override public boolean isComplete() {
        return task.isComplete();
    }

    @Override public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override public Exception getException() {
        return task.getException();
    }

    @NonNull @Override public UploadTask addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull @Override public UploadTask addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull @Override public UploadTask addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull @Override public UploadTask addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull @Override public UploadTask addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @NonNull @Override public UploadTask addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull @Override public UploadTask addOnCompleteListener(@NonNull OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }
}
