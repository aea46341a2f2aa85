// Replacement for Firebase Storage's FirebaseStorage: objects are kept by path as files in the
// app's cache folder, so their download URL is a file URL that Glide and Picasso load.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    final FirebaseApp app;
    final File root;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        this.root = new File(app.getApplicationContext().getCacheDir(), "firebase-storage");
    }

    public static FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.service(FirebaseStorage.class, () -> new FirebaseStorage(app));
    }

    /**
     * The public class also offers getReference(path) and getReferenceFromUrl, absent here.
     */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
