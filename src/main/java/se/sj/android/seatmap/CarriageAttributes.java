/*
 * Carriage feature constants for bistro and coffee bar; the annotation is kept only in source.
 */
package se.sj.android.seatmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CarriageAttributes {
    int BISTRO = 2;
    int COFFEE_BAR = 4;
}
