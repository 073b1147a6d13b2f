/*
 * Checks whether a set of annotations holds one of a given type, by a linear scan that compares
 * each annotation's type by identity.
 */
package se.sj.android.util;

import java.lang.annotation.Annotation;
import java.util.Set;

/**
 * Helpers for the reflection types that JSON adapter factories are given.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    public static boolean isAnnotationPresent(Set<? extends Annotation> annotations,
                                              Class<? extends Annotation> annotationClass) {
        for (Annotation annotation : annotations) {
            // The first match ends the scan; an empty set returns false.
            if (annotation.annotationType() == annotationClass) {
                return true;
            }
        }
        return false;
    }
}
