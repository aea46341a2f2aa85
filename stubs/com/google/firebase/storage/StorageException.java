// Part of the Storage replacement in stubs/: a failed storage operation.
package com.google.firebase.storage;

public class StorageException extends Exception {

    /**
     * Only a message here; the public class also gives an error code.
     */
    public StorageException(String message) {
        super(message);
    }
}
