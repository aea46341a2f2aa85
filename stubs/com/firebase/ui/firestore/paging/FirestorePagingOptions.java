// Replacement for FirebaseUI's FirestorePagingOptions: the query a FirestorePagingAdapter pages
// through, its page config, the model class and the lifecycle that starts and stops it.
package com.firebase.ui.firestore.paging;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.paging.PagedList;

import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {

    final Query query;
    final PagedList.Config config;
    final Class<T> modelClass;
    final LifecycleOwner owner;

    private FirestorePagingOptions(Query query, PagedList.Config config, Class<T> modelClass, LifecycleOwner owner) {
        this.query = query;
        this.config = config;
        this.modelClass = modelClass;
        this.owner = owner;
    }

    public static class Builder<T> {

        private Query query;
        private PagedList.Config config;
        private Class<T> modelClass;
        private LifecycleOwner owner;

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            this.query = query;
            this.config = config;
            this.modelClass = modelClass;
            return this;
        }

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            // Builds even with no query set, where FirebaseUI's builder throws.
            return new FirestorePagingOptions<>(query, config, modelClass, owner);
        }
    }
}
