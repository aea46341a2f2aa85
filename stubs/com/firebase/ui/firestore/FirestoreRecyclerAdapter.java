// Replacement for FirebaseUI's FirestoreRecyclerAdapter: a RecyclerView adapter that follows a
// Firestore query with a snapshot listener, keeps its documents in order, reads each as the model
// class and binds it through onBindViewHolder(holder, position, model).
package com.firebase.ui.firestore;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements LifecycleObserver {

    private final FirestoreRecyclerOptions<T> options;
    private final List<DocumentSnapshot> snapshots = new ArrayList<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(@NonNull FirestoreRecyclerOptions<T> options) {
        this.options = options;
        if (options.owner != null) {
            options.owner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startListening() {
        if (registration == null) {
            // Replaces the whole list and redraws every row on each snapshot; a failed listen just
            // empties the list, where FirebaseUI reports onError.
            registration = options.query.addSnapshotListener((value, error) -> {
                snapshots.clear();
                if (value != null) {
                    snapshots.addAll(value.getDocuments());
                }
                notifyDataSetChanged();
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
            snapshots.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    public T getItem(int position) {
        return snapshots.get(position).toObject(options.modelClass);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
