/*
 * Immutable point of two doubles whose equality compares each coordinate's bit pattern, so NaN
 * matches NaN but 0.0 and -0.0 differ; equals accepts any PointD, read through its accessors.
 */
package se.sj.android.stand;

/**
 * AutoValue implementation of PointD: holds x and y, equal when both coordinates are.
 */
final class AutoValue_PointD extends PointD {

  private final double x;

  private final double y;

  AutoValue_PointD(
      double x,
      double y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public double x() {
    return x;
  }

  @Override
  public double y() {
    return y;
  }

  @Override
  public String toString() {
    return "PointD{"
        + "x=" + x + ", "
        + "y=" + y
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PointD) {
      PointD that = (PointD) o;
      return Double.doubleToLongBits(this.x) == Double.doubleToLongBits(that.x())
          && Double.doubleToLongBits(this.y) == Double.doubleToLongBits(that.y());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each coordinate's 64 bits fold to 32 by XORing the high and low halves and are mixed with
    // 1000003, so points that are equal under equals hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(x) >>> 32) ^ Double.doubleToLongBits(x));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(y) >>> 32) ^ Double.doubleToLongBits(y));
    return h$;
  }

}
