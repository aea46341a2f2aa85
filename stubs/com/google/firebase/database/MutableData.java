// Part of the Realtime Database replacement in stubs/: the data a transaction reads and changes.
package com.google.firebase.database;

public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    /** Text, Boolean, Long or Double, a Map for a node, or null. */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = com.google.firebase.internal.Values.normalize(value);
    }
}
