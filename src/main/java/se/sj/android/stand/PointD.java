package se.sj.android.stand;

import com.google.auto.value.AutoValue;

/**
 * A point in 2D space with floating point coordinates.
 */
@AutoValue
public abstract class PointD {
    /**
     * Values are compared by x and y, since AutoValue generates equals and hashCode.
     */
    public static PointD create(double x, double y) {
        return new AutoValue_PointD(x, y);
    }

    /**
     * In this package x holds latitude and y holds longitude.
     */
    abstract public double x();

    abstract public double y();
}
