/*
 * Once a Firebase Storage upload succeeds, asks the same storage reference for its download URL.
 * It hands the result to ImageUploadSuccessListener, which is given this listener and so can reach
 * its activity, reference and fileName, or to ImageUploadFailureListener if the lookup fails.
 */
package com.alnolia.bantersapp.activities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class ImageUploadListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final CreateBantersActivity activity;
    final StorageReference storageReference;
    final String fileName;

    ImageUploadListener(CreateBantersActivity activity, StorageReference storageReference, String fileName){
        this.activity = activity; this.storageReference = storageReference; this.fileName = fileName;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        storageReference.getDownloadUrl().addOnSuccessListener(new ImageUploadSuccessListener(this)).addOnFailureListener(new ImageUploadFailureListener(activity));
    }
}
