// Part of the Storage replacement in stubs/: one object's place; uploads and download URLs.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String child) {
        String joined = path.isEmpty() ? child : path + "/" + child;
        return new StorageReference(storage, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** The object's path, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(storage.root, path);
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            store(new java.io.ByteArrayInputStream(bytes));
            return new UploadTask(null);
        } catch (IOException e) {
            return new UploadTask(e);
        }
    }

    public UploadTask putFile(Uri uri) {
        try (InputStream in = storage.app.getApplicationContext().getContentResolver().openInputStream(uri)) {
            store(in);
            return new UploadTask(null);
        } catch (IOException | RuntimeException e) {
            // Here and in putBytes the raw IOException or RuntimeException becomes the failure,
            // where the public upload tasks fail with a StorageException.
            return new UploadTask(e);
        }
    }

    private void store(InputStream in) throws IOException {
        if (in == null) {
            throw new FileNotFoundException("Nothing to upload");
        }
        File file = file();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** A file URL of the stored object; fails when there is none. */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (path.isEmpty() || !file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location: " + getPath()));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
