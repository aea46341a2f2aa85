// Stand-in for Firebase Auth's PhoneAuthProvider (no SMS is sent). As with Firebase's test phone
// numbers, the code "sent" to every number is the one the app's manifest sets in the meta-data
// "firebase_auth_test_phone_code"; any other code fails with
// FirebaseAuthInvalidCredentialsException when it is used to sign in. A number that is not
// a '+', a country code and digits fails at once.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }
    }

    /**
     * Verification ids are never removed or expired here, while Firebase sessions expire.
     */
    private static final Map<String, String> numbersByVerificationId = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return FirebaseApp.getInstance().service(PhoneAuthProvider.class, PhoneAuthProvider::new);
    }

    public void verifyPhoneNumber(@NonNull String phoneNumber, long timeout, @NonNull TimeUnit unit,
                                  @NonNull Activity activity, @NonNull OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    public void verifyPhoneNumber(@NonNull String phoneNumber, long timeout, @NonNull TimeUnit unit,
                                  @NonNull Activity activity, @NonNull OnVerificationStateChangedCallbacks callbacks,
                                  ForceResendingToken token) {
        // timeout, unit, activity and token are ignored, and onVerificationCompleted is never
        // called, while Firebase can verify a number or read its SMS without the user typing the
        // code.
        FirebaseApp app = FirebaseApp.getInstance();
        if (!phoneNumber.matches("\\+[0-9]{6,15}")) {
            app.post(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "Invalid phone number: " + phoneNumber)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        synchronized (numbersByVerificationId) {
            numbersByVerificationId.put(verificationId, phoneNumber);
        }
        app.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String code) {
        String phoneNumber;
        synchronized (numbersByVerificationId) {
            phoneNumber = numbersByVerificationId.get(verificationId);
        }
        PhoneAuthCredential credential = new PhoneAuthCredential(phoneNumber);
        String expected = testCode(FirebaseApp.getInstance().getApplicationContext());
        if (phoneNumber == null || expected == null || !expected.equals(code)) {
            credential.failure = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The verification code is invalid.");
        }
        return credential;
    }

    private static String testCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object code = metaData == null ? null : metaData.get("firebase_auth_test_phone_code");
            return code == null ? null : String.valueOf(code);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
