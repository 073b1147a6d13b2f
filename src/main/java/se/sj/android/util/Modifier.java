/*
 * Single-method hook that receives an object and returns a boolean result.
 */
package se.sj.android.util;

public interface Modifier<T> {
    boolean modify(T object);
}
