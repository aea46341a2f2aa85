// Part of the Realtime Database replacement in stubs/: why a listener was cancelled. The
// in-memory database never cancels one.
package com.google.firebase.database;

/**
 * Empty here, while Firebase's DatabaseError has getCode, getMessage and toException.
 */
public class DatabaseError {
}
