// Stand-in for Firebase Realtime Database's DataSnapshot: the value of one node at one moment.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The value as T; a value of another type fails as Firebase's conversion would. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        if (value == null) {
            return null;
        }
        try {
            return (T) value;
        } catch (ClassCastException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName(), e);
        }
    }
}
