package com.alnolia.bantersapp.customclasses;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the external storage permission, which saving and picking pictures need, when the
 * activity does not have it yet.
 */
public class StoragePermissionHelper {

    static final int STORAGE_PERMISSION_REQUEST = 100;

    private final Activity activity;

    public StoragePermissionHelper(Activity activity) {
        this.activity = activity;
        if (!hasPermission()) {
            requestPermission();
        }
    }

    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
    }
}
