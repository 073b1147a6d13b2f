/*
 * Mutable integer point in the pixel space that CoordinateConverter maps latitude and longitude
 * into, with equality, ordering and hashing over x and y. The static helpers do exact segment
 * geometry: segmentsIntersect crosses the two directions and uses isOnSegment and isSameDirection
 * for parallel cases, while isLeftOf is the per-edge test that Polygon.contains counts. Products
 * of coordinate differences are taken in long.
 */
package com.google.android.libraries.maps.kc;

import com.google.android.libraries.maps.model.LatLng;

public final class PixelPoint implements Comparable {
  public int x;
  public int y;

  public PixelPoint() {
    this(0, 0);
  }

  public PixelPoint(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Longitude gives x and latitude gives y, the reverse of LatLng's argument order; toLatLng maps
   * them back.
   */
  public PixelPoint(LatLng latLng) {
    this(CoordinateConverter.lngToX(latLng.longitude), CoordinateConverter.latToY(latLng.latitude));
  }

  public final void set(PixelPoint pixelPoint) {
    set(pixelPoint.x, pixelPoint.y);
  }

  public final void set(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public static PixelPoint fromLatLng(double latitude, double longitude) {
    return new PixelPoint(CoordinateConverter.lngToX(longitude), CoordinateConverter.latToY(latitude));
  }

  public final LatLng toLatLng() {
    return new LatLng(CoordinateConverter.yToLat(y), CoordinateConverter.xToLng(x));
  }

  public final String toString() {
    int i = y;
    // Capacity 25 fits two ints of up to 11 characters each, such as -2147483648, plus the
    // parentheses and comma.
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
    int otherX = pixelPoint.x;
    int otherY = pixelPoint.y;
    return x == otherX && y == otherY;
  }

  /**
   * Uses only x and y, so points equal under equals hash alike.
   */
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

  public static boolean segmentsIntersect(PixelPoint start1, PixelPoint end1, PixelPoint start2, PixelPoint end2) {
    int dx1 = end1.x - start1.x;
    int dy1 = end1.y - start1.y;
    int dx2 = end2.x - start2.x;
    int dy2 = end2.y - start2.y;
    int offsetX = start2.x - start1.x;
    int offsetY = start2.y - start1.y;
    long cross = ((long) dx2 * dy1) - ((long) dy2 * dx1);
    // Parallel or degenerate segments can meet only if they are collinear, which the next check
    // tests by crossing the start offset with the first direction.
    if (cross == 0) {
      if (offsetX == 0 && offsetY == 0) {
        return true;
      }
      if (((long) offsetX * dy1) - ((long) offsetY * dx1) != 0) {
        return false;
      }
      // A segment collapsed to one point meets the other only if it lies on it, which
      // isSameDirection checks from the other segment's start.
      if (dx1 == 0 && dy1 == 0) {
        return isSameDirection(start2, end2, start1);
      }
      if (dx2 == 0 && dy2 == 0) {
        return isSameDirection(start1, end1, start2);
      }
      // Collinear segments overlap when an endpoint of one projects within the other.
      return isOnSegment(start1, end1, start2) || isOnSegment(start1, end1, end2) || isOnSegment(start2, end2, start1) || isOnSegment(start2, end2, end1);
    }
    // along1 and along2 are the parameters of the crossing point along each segment; both must
    // lie in [0, 1], ends included.
    double along1 = (double) ((-offsetX * (long) dy1) + ((long) dx1 * offsetY)) / ((double) cross);
    // Example: (0,0)-(2,2) against (0,2)-(2,0) gives cross 8, along1 4/8 = 0.5 and along2 -4/-8 =
    // 0.5, so they cross.
    if (along1 < 0.0d) {
      return false;
    }
    if (along1 > 1.0d) {
      return false;
    }
    double along2 = (double) ((offsetX * (long) dy2) - ((long) offsetY * dx2)) / ((double) (-cross));
    if (along2 < 0.0d) {
      return false;
    }
    if (along2 > 1.0d) {
      return false;
    }
    return true;
  }

  /**
   * True when the ray from point toward larger y crosses this edge: the edge must span px in the
   * half-open range min <= px < max, must not lie wholly at or below py, and its y at px must
   * exceed py. Example: edge (0,10)-(10,10) with point (5,0) gives 5*0 > -10*10, so true.
   */
  public static boolean isLeftOf(PixelPoint edgeStart, PixelPoint edgeEnd, PixelPoint point) {
    int x1 = edgeStart.x;
    int y1 = edgeStart.y;
    int x2 = edgeEnd.x;
    int y2 = edgeEnd.y;
    int px = point.x;
    int py = point.y;
    if (y1 <= py && y2 <= py) {
      return false;
    }
    if (px >= x1 && px >= x2) {
      return false;
    }
    if (px < x1 && px < x2) {
      return false;
    }
    // The edge's y at px is compared to py cross-multiplied by x2 - x1, so the inequality flips
    // when the edge runs toward smaller x.
    if (x2 >= x1) {
      return ((long) (px - x1)) * ((long) (y2 - y1)) > ((long) (py - y1)) * ((long) (x2 - x1));
    }
    return ((long) (px - x1)) * ((long) (y2 - y1)) < ((long) (py - y1)) * ((long) (x2 - x1));
  }

  /**
   * Assumes point is collinear with the segment and requires 0 <= dot <= length squared; segment
   * (0,0)-(4,0) with point (5,0) gives dot 20 > 16, so false.
   */
  private static boolean isOnSegment(PixelPoint start, PixelPoint end, PixelPoint point) {
    long lengthSquared;
    long dx = (long) (end.x - start.x);
    long dy = (long) (end.y - start.y);
    long px = (long) (point.x - start.x);
    long py = (long) (point.y - start.y);
    long dot = (px * dx) + (py * dy);
    if (0 > dot) {
      return false;
    }
    lengthSquared = (dx * dx) + (dy * dy);
    return dot <= lengthSquared;
  }

  private static boolean isSameDirection(PixelPoint origin, PixelPoint end, PixelPoint point) {
    long dx1 = (long) (end.x - origin.x);
    long dy1 = (long) (end.y - origin.y);
    long dx2 = (long) (point.x - origin.x);
    long dy2 = (long) (point.y - origin.y);
    long len = (dx1 * dx1) + (dy1 * dy1);
    long len2 = (dx2 * dx2) + (dy2 * dy2);
    // A zero cross product with a non-negative dot product holds only for points in the same
    // direction, and the squared lengths require the third point to be no farther than the second.
    return len2 <= len && (dx1 * dy2) - (dy1 * dx2) == 0 && (dx1 * dx2) + (dy1 * dy2) >= 0;
  }

  /**
   * Orders by x, then y, returning the coordinate difference.
   */
  public final int compareTo(Object obj) {
    PixelPoint pixelPoint = (PixelPoint) obj;
    return x != pixelPoint.x ? x - pixelPoint.x : y - pixelPoint.y;
  }
}
