// Replacement for FirebaseUI's FirestoreRecyclerOptions: the query a FirestoreRecyclerAdapter
// follows, the model class its documents are read as, and the lifecycle that starts and stops it.
package com.firebase.ui.firestore;

import android.arch.lifecycle.LifecycleOwner;

import com.google.firebase.firestore.Query;

public class FirestoreRecyclerOptions<T> {

    final Query query;
    final Class<T> modelClass;
    final LifecycleOwner owner;

    private FirestoreRecyclerOptions(Query query, Class<T> modelClass, LifecycleOwner owner) {
        this.query = query;
        this.modelClass = modelClass;
        this.owner = owner;
    }

    public static class Builder<T> {

        private Query query;
        private Class<T> modelClass;
        private LifecycleOwner owner;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            // Builds even with no query set, where FirebaseUI's builder throws.
            return new FirestoreRecyclerOptions<>(query, modelClass, owner);
        }
    }
}
