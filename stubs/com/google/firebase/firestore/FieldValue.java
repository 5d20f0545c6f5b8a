// Stand-in for firebase-firestore (not served here): field sentinels for writes.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    static final FieldValue DELETE = new FieldValue(null);
    final List<Object> elements;

    private FieldValue(List<Object> elements) {
        this.elements = elements;
    }

    /** Removes the field when used as a value in update(). */
    public static FieldValue delete() {
        return DELETE;
    }

    /** Appends each element that the array does not hold yet. */
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Arrays.asList(elements));
    }
}
