// Replacement for Firebase Realtime Database's FirebaseDatabase: the database is an in-memory
// JSON tree shared by the whole app, started from the seed file database_seed.json that ships
// with the app (assets/database_seed.json).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {

    final FirebaseApp app;
    final Repo repo;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        this.repo = new Repo(app);
    }

    public static FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.service(FirebaseDatabase.class, () -> new FirebaseDatabase(app));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, java.util.Collections.<String>emptyList());
    }
}
