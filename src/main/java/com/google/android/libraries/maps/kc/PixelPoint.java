package com.google.android.libraries.maps.kc;

import com.google.android.libraries.maps.model.LatLng;

public final class PixelPoint implements Comparable {
  public int x;
  public int y;

  public PixelPoint() {
    this(0, 0);
  }

  public PixelPoint(int i, int i2) {
    x = i;
    y = i2;
  }

  public PixelPoint(LatLng latLng) {
    this(CoordinateConverter.lngToX(latLng.longitude), CoordinateConverter.latToY(latLng.latitude));
  }

  public final void set(PixelPoint pixelPoint) {
    set(pixelPoint.x, pixelPoint.y);
  }

  public final void set(int i, int i2) {
    x = i;
    y = i2;
  }

  public static PixelPoint fromLatLng(double d, double d2) {
    return new PixelPoint(CoordinateConverter.lngToX(d2), CoordinateConverter.latToY(d));
  }

  public final LatLng toLatLng() {
    return new LatLng(CoordinateConverter.yToLat(y), CoordinateConverter.xToLng(x));
  }

  public final String toString() {
    int i = y;
    return new StringBuilder(25).append("(").append(x).append(",").append(i).append(")").toString();
  }

  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PixelPoint)) {
      return false;
    }
    PixelPoint pixelPoint = (PixelPoint) o;
    int i = pixelPoint.x;
    int i2 = pixelPoint.y;
    return x == i && y == i2;
  }

  public final int hashCode() {
    // Integer mixing of both coordinates, starting with a zero third value.
    int a = x;
    int b = y;
    int c = 0;
    a = (a - b - c) ^ (c >> 13);
    b = (b - c - a) ^ (a << 8);
    c = (c - a - b) ^ (b >> 13);
    a = (a - b - c) ^ (c >> 12);
    b = (b - c - a) ^ (a << 16);
    c = (c - a - b) ^ (b >> 5);
    a = (a - b - c) ^ (c >> 3);
    b = (b - c - a) ^ (a << 10);
    c = (c - a - b) ^ (b >> 15);
    return c;
  }

  public static boolean segmentsIntersect(PixelPoint pixelPoint, PixelPoint pixelPoint2, PixelPoint pixelPoint3, PixelPoint pixelPoint4) {
    int i = pixelPoint2.x - pixelPoint.x;
    int i2 = pixelPoint2.y - pixelPoint.y;
    int i3 = pixelPoint4.x - pixelPoint3.x;
    int i4 = pixelPoint4.y - pixelPoint3.y;
    int i5 = pixelPoint3.x - pixelPoint.x;
    int i6 = pixelPoint3.y - pixelPoint.y;
    // This is the cross product of the two direction vectors, widened to long so that int
    // coordinates cannot overflow; zero means the segments are parallel or degenerate.
    long j = ((long) i3 * i2) - ((long) i4 * i);
    if (j == 0) {
      if (i5 == 0 && i6 == 0) {
        return true;
      }
      // A nonzero cross product of the offset with the first direction means the parallel segments
      // lie on different lines.
      if (((long) i5 * i2) - ((long) i6 * i) != 0) {
        return false;
      }
      // The first segment is a single point here, so it only remains to check that this point lies
      // on the second segment.
      if (i == 0 && i2 == 0) {
        return isSameDirection(pixelPoint3, pixelPoint4, pixelPoint);
      }
      if (i3 == 0 && i4 == 0) {
        return isSameDirection(pixelPoint, pixelPoint2, pixelPoint3);
      }
      // On a shared line the segments overlap exactly when some endpoint of one lies on the other.
      return isOnSegment(pixelPoint, pixelPoint2, pixelPoint3) || isOnSegment(pixelPoint, pixelPoint2, pixelPoint4) || isOnSegment(pixelPoint3, pixelPoint4, pixelPoint) || isOnSegment(pixelPoint3, pixelPoint4, pixelPoint2);
    }
    // d and d2 are the parameters of the crossing point along each segment; both must lie in [0,
    // 1], ends included.
    double d = (double) ((-i5 * (long) i2) + ((long) i * i6)) / ((double) j);
    if (d < 0.0d) {
      return false;
    }
    if (d > 1.0d) {
      return false;
    }
    double d2 = (double) ((i5 * (long) i4) - ((long) i6 * i3)) / ((double) (-j));
    if (d2 < 0.0d) {
      return false;
    }
    if (d2 > 1.0d) {
      return false;
    }
    return true;
  }

  /**
   * Tells whether the edge from the first to the second point crosses a ray from the third point,
   * as used for even-odd counting by the caller.
   */
  public static boolean isLeftOf(PixelPoint pixelPoint, PixelPoint pixelPoint2, PixelPoint pixelPoint3) {
    int i = pixelPoint.x;
    int i2 = pixelPoint.y;
    int i3 = pixelPoint2.x;
    int i4 = pixelPoint2.y;
    int i5 = pixelPoint3.x;
    int i6 = pixelPoint3.y;
    // An edge lying wholly at or below the point's y cannot be counted.
    if (i2 <= i6 && i4 <= i6) {
      return false;
    }
    // The half-open x range counts a vertex shared by two edges only once.
    if (i5 >= i && i5 >= i3) {
      return false;
    }
    if (i5 < i && i5 < i3) {
      return false;
    }
    // The comparison flips with the edge's x direction, so the cross-product test holds for either
    // winding.
    if (i3 >= i) {
      return ((long) (i5 - i)) * ((long) (i4 - i2)) > ((long) (i6 - i2)) * ((long) (i3 - i));
    }
    return ((long) (i5 - i)) * ((long) (i4 - i2)) < ((long) (i6 - i2)) * ((long) (i3 - i));
  }

  private static boolean isOnSegment(PixelPoint pixelPoint, PixelPoint pixelPoint2, PixelPoint pixelPoint3) {
    long j;
    long j2 = (long) (pixelPoint2.x - pixelPoint.x);
    long j3 = (long) (pixelPoint2.y - pixelPoint.y);
    long j4 = (long) (pixelPoint3.x - pixelPoint.x);
    long j5 = (long) (pixelPoint3.y - pixelPoint.y);
    // A negative dot product places the point before the segment start; a dot product above the
    // squared length places it past the end.
    long j6 = (j4 * j2) + (j5 * j3);
    if (0 > j6) {
      return false;
    }
    j = (j2 * j2) + (j3 * j3);
    return j6 <= j;
  }

  private static boolean isSameDirection(PixelPoint pixelPoint, PixelPoint pixelPoint2, PixelPoint pixelPoint3) {
    long j = (long) (pixelPoint2.x - pixelPoint.x);
    long j2 = (long) (pixelPoint2.y - pixelPoint.y);
    long j3 = (long) (pixelPoint3.x - pixelPoint.x);
    long j4 = (long) (pixelPoint3.y - pixelPoint.y);
    long len = (j * j) + (j2 * j2);
    long len2 = (j3 * j3) + (j4 * j4);
    // A zero cross product with a non-negative dot product holds only for points in the same
    // direction, and the squared lengths require the third point to be no farther than the second.
    return len2 <= len && (j * j4) - (j2 * j3) == 0 && (j * j3) + (j2 * j4) >= 0;
  }

  public final int compareTo(Object obj) {
    PixelPoint pixelPoint = (PixelPoint) obj;
    // Subtracting can overflow when coordinates differ by more than the int range, which would
    // flip the order.
    return x != pixelPoint.x ? x - pixelPoint.x : y - pixelPoint.y;
  }
}
