// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: a wrong phone number or
// verification code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        // Firebase keeps the code apart for getErrorCode, but here it only prefixes the message.
        super(errorCode + ": " + message);
    }
}
