// Part of the Firestore replacement in stubs/: a failed read or write.
package com.google.firebase.firestore;

/**
 * No getCode here; the code only prefixes the message.
 */
public class FirebaseFirestoreException extends Exception {

    public enum Code { NOT_FOUND }

    public FirebaseFirestoreException(String message, Code code) {
        super(code + ": " + message);
    }
}
