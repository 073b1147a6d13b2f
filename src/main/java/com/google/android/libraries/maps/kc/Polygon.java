package com.google.android.libraries.maps.kc;

import java.util.Arrays;

public final class Polygon {
  public final int[] points;
  private volatile Bounds bounds;

  /**
   * -1 marks a value not yet computed.
   */
  private volatile float cachedAngle;

  public Polygon(int[] iArr) {
    points = iArr;
    cachedAngle = -1.0f;
  }

  /**
   * Vertices are stored flat as x, y pairs, so vertex i sits at index 2i.
   */
  public final PixelPoint getPoint(int i) {
    int i2 = i * 2;
    return new PixelPoint(points[i2], points[i2 + 1]);
  }

  public final void readPoint(int i, PixelPoint pixelPoint) {
    int i2 = i * 2;
    pixelPoint.x = points[i2];
    pixelPoint.y = points[i2 + 1];
  }

  public final PixelPoint getLastPoint() {
    int[] iArr = points;
    int length = iArr.length;
    return new PixelPoint(iArr[length - 2], iArr[length - 1]);
  }

  private final boolean isSameVertex(int i, int i2) {
    int i3 = i * 2;
    int i4 = i3 + 1;
    int i5 = i2 * 2;
    int i6 = i5 + 1;
    return points[i3] == points[i5] && points[i4] == points[i6];
  }

  private final float segmentAngle(int i) {
    int i3 = i * 2;
    int[] iArr = points;
    float dx = iArr[i3 + 2] - iArr[i3];
    return (float) Math.atan2((float) (iArr[i3 + 3] - iArr[i3 + 1]), dx);
  }

  /**
   * Zero-length segments from repeated vertices have no direction and are skipped; the call throws
   * when every vertex is the same.
   */
  public final float getStartAngle() {
    int length = points.length / 2;
    for (int i = 0; i + 1 < length; i++) {
      if (!isSameVertex(i, i + 1)) {
        return segmentAngle(i);
      }
    }
    throw new IllegalStateException("all segments are degenerate");
  }

  public final float getEndAngle() {
    // length - 2 is the index of the first vertex of the last segment.
    int length = (points.length / 2) - 2;
    while (length >= 0) {
      int i = length + 1;
      if (isSameVertex(length, i)) {
        length--;
      } else {
        return segmentAngle(length);
      }
    }
    throw new IllegalStateException("all segments are degenerate");
  }

  /**
   * Closed means the first and last pairs are equal; an empty array is not closed.
   */
  public final boolean isClosed() {
    int[] iArr = points;
    if (iArr.length > 0) {
      int length = iArr.length;
      if (iArr[0] == iArr[length - 2] && iArr[1] == iArr[length - 1]) {
        return true;
      }
    }
    return false;
  }

  public final boolean contains(PixelPoint pixelPoint) {
    PixelPoint point;
    PixelPoint point2;
    int i;
    if ((points.length / 2) <= 1) {
      return false;
    }
    // The bounding box is built once, on first use; a race only means both threads build equal
    // boxes.
    if (bounds == null) {
      if ((points.length / 2) > 0) {
        point2 = getPoint(0);
        int i2 = point2.x;
        int i3 = point2.y;
        int i4 = i3;
        int i5 = i2;
        for (int i6 = 1; i6 < (points.length / 2); i6++) {
          readPoint(i6, point2);
          if (point2.x < i2) {
            i2 = point2.x;
          }
          if (point2.x > i5) {
            i5 = point2.x;
          }
          if (point2.y < i3) {
            i3 = point2.y;
          }
          if (point2.y > i4) {
            i4 = point2.y;
          }
        }
        // The scratch point is reused as the minimum corner after the scan.
        point2.set(i2, i3);
        point = new PixelPoint(i5, i4);
      } else {
        point = new PixelPoint();
        point2 = new PixelPoint();
      }
      bounds = new Bounds(point2, point);
    }
    Bounds bounds2 = bounds;
    if (pixelPoint.x < bounds2.min.x || pixelPoint.x > bounds2.max.x || pixelPoint.y < bounds2.min.y || pixelPoint.y > bounds2.max.y) {
      return false;
    }
    PixelPoint lastPoint;
    // In a closed ring the repeated final vertex is left out, and the vertex before it acts as the
    // previous one for edge 0.
    if (isClosed()) {
      int length = points.length / 2;
      i = length - 1;
      lastPoint = getPoint(length - 2);
    } else {
      i = points.length / 2;
      lastPoint = getLastPoint();
    }
    PixelPoint pixelPoint2 = new PixelPoint();
    int i7 = 0;
    for (int i8 = 0; i8 < i; i8++) {
      readPoint(i8, pixelPoint2);
      if (PixelPoint.isLeftOf(lastPoint, pixelPoint2, pixelPoint)) {
        i7++;
      }
      lastPoint.set(pixelPoint2);
    }
    // Even-odd rule: an odd number of crossings means the point is inside.
    if ((i7 & 1) == 1) {
      return true;
    }
    return false;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof Polygon) {
      return Arrays.equals(points, ((Polygon) obj).points);
    }
    return false;
  }

  public final int hashCode() {
    return Arrays.hashCode(points);
  }
}
