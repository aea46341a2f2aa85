// Replacement for FirebaseUI's FirestorePagingAdapter: a RecyclerView adapter that reads a
// Firestore query page by page (the first load is the config's initial size, then a page of its
// page size whenever a bound row comes within the prefetch distance of the end), reads each
// document as the model class and binds it through onBindViewHolder(holder, position, model).
package com.firebase.ui.firestore.paging;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements LifecycleObserver {

    private final FirestorePagingOptions<T> options;
    private final List<DocumentSnapshot> snapshots = new ArrayList<>();
    private boolean listening;
    private boolean loading;
    private boolean finished;

    public FirestorePagingAdapter(@NonNull FirestorePagingOptions<T> options) {
        this.options = options;
        if (options.owner != null) {
            options.owner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startListening() {
        if (!listening) {
            listening = true;
            if (snapshots.isEmpty() && !finished) {
                load(options.config.initialLoadSizeHint);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopListening() {
        // Only clears the flag; pages already requested still add rows, and binding near the end
        // still loads more.
        listening = false;
    }

    private void load(int size) {
        if (loading || finished) {
            return;
        }
        loading = true;
        boolean initial = snapshots.isEmpty();
        onLoadingStateChanged(initial ? LoadingState.LOADING_INITIAL : LoadingState.LOADING_MORE);
        Query page = options.query.limit(size);
        if (!initial) {
            page = page.startAfter(snapshots.get(snapshots.size() - 1));
        }
        page.get().addOnCompleteListener(task -> {
            loading = false;
            if (!task.isSuccessful()) {
                onLoadingStateChanged(LoadingState.ERROR);
                return;
            }
            List<DocumentSnapshot> documents = task.getResult().getDocuments();
            int start = snapshots.size();
            snapshots.addAll(documents);
            notifyItemRangeInserted(start, documents.size());
            if (documents.size() < size) {
                finished = true;
                onLoadingStateChanged(LoadingState.FINISHED);
            } else {
                onLoadingStateChanged(LoadingState.LOADED);
            }
        });
    }

    /** The document at a position. */
    public DocumentSnapshot getItem(int position) {
        return snapshots.get(position);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (position >= snapshots.size() - 1 - options.config.prefetchDistance) {
            load(options.config.pageSize);
        }
        onBindViewHolder(holder, position, snapshots.get(position).toObject(options.modelClass));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    protected void onLoadingStateChanged(@NonNull LoadingState state) {
    }
}
