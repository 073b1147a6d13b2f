/*
 * Path of integer pixel vertices stored as interleaved x, y pairs, vertex i at indices 2i and 2i +
 * 1. contains builds the bounding box on its first call, caches it, rejects points outside it,
 * then counts edge crossings with PixelPoint.isLeftOf, where an odd count means inside. The start
 * and end angles skip repeated vertices, and a path is closed when its last vertex repeats its
 * first.
 */
package com.google.android.libraries.maps.kc;

import java.util.Arrays;

public final class Polygon {
  /**
   * Held as given, not copied; the bounds cached by contains are not recomputed if the array
   * changes.
   */
  public final int[] points;
  /**
   * Set lazily by contains; volatile so a box built on one thread is seen whole by others, and a
   * race only builds the same box twice.
   */
  private volatile Bounds bounds;

  private volatile float cachedAngle;

  public Polygon(int[] points) {
    this.points = points;
    cachedAngle = -1.0f;
  }

  public final PixelPoint getPoint(int i) {
    int offset = i * 2;
    return new PixelPoint(points[offset], points[offset + 1]);
  }

  public final void readPoint(int i, PixelPoint pixelPoint) {
    int offset = i * 2;
    pixelPoint.x = points[offset];
    pixelPoint.y = points[offset + 1];
  }

  public final PixelPoint getLastPoint() {
    int[] iArr = points;
    int length = iArr.length;
    return new PixelPoint(iArr[length - 2], iArr[length - 1]);
  }

  private final boolean isSameVertex(int first, int second) {
    int firstX = first * 2;
    int firstY = firstX + 1;
    int secondX = second * 2;
    int secondY = secondX + 1;
    return points[firstX] == points[secondX] && points[firstY] == points[secondY];
  }

  /**
   * Angle in radians from vertex i to vertex i + 1 via atan2(dy, dx), in the range -pi to pi;
   * vertex i + 1 must exist.
   */
  private final float segmentAngle(int i) {
    int offset = i * 2;
    int[] iArr = points;
    float dx = iArr[offset + 2] - iArr[offset];
    return (float) Math.atan2((float) (iArr[offset + 3] - iArr[offset + 1]), dx);
  }

  public final float getStartAngle() {
    int length = points.length / 2;
    // Returns the first segment whose ends differ; fewer than two vertices, or all vertices equal,
    // reach the exception.
    for (int i = 0; i + 1 < length; i++) {
      if (!isSameVertex(i, i + 1)) {
        return segmentAngle(i);
      }
    }
    throw new IllegalStateException("all segments are degenerate");
  }

  public final float getEndAngle() {
    // Starts at the last segment, from vertex count minus 2, and walks back past zero-length
    // segments.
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
   * A single vertex also counts as closed because it matches itself; an empty array does not.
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
    PixelPoint maxCorner;
    PixelPoint minCorner;
    int vertexCount;
    // At least two vertices are needed to form an edge.
    if ((points.length / 2) <= 1) {
      return false;
    }
    if (bounds == null) {
      if ((points.length / 2) > 0) {
        minCorner = getPoint(0);
        int minX = minCorner.x;
        int minY = minCorner.y;
        int maxY = minY;
        int maxX = minX;
        for (int vertex = 1; vertex < (points.length / 2); vertex++) {
          // minCorner serves as a scratch point while scanning and is then overwritten with the
          // minimum corner.
          readPoint(vertex, minCorner);
          if (minCorner.x < minX) {
            minX = minCorner.x;
          }
          if (minCorner.x > maxX) {
            maxX = minCorner.x;
          }
          if (minCorner.y < minY) {
            minY = minCorner.y;
          }
          if (minCorner.y > maxY) {
            maxY = minCorner.y;
          }
        }
        minCorner.set(minX, minY);
        maxCorner = new PixelPoint(maxX, maxY);
      } else {
        maxCorner = new PixelPoint();
        minCorner = new PixelPoint();
      }
      bounds = new Bounds(minCorner, maxCorner);
    }
    Bounds bounds2 = bounds;
    if (pixelPoint.x < bounds2.min.x || pixelPoint.x > bounds2.max.x || pixelPoint.y < bounds2.min.y || pixelPoint.y > bounds2.max.y) {
      return false;
    }
    PixelPoint lastPoint;
    // A closed path drops its repeated last vertex and starts from the vertex before it, so the
    // first edge ends at vertex 0; an open path gets an implied edge from its last vertex back to
    // vertex 0.
    if (isClosed()) {
      int length = points.length / 2;
      vertexCount = length - 1;
      lastPoint = getPoint(length - 2);
    } else {
      vertexCount = points.length / 2;
      lastPoint = getLastPoint();
    }
    PixelPoint current = new PixelPoint();
    int crossings = 0;
    for (int vertex = 0; vertex < vertexCount; vertex++) {
      readPoint(vertex, current);
      if (PixelPoint.isLeftOf(lastPoint, current, pixelPoint)) {
        crossings++;
      }
      // lastPoint is a fresh object from getPoint or getLastPoint, so updating it in place leaves
      // points untouched.
      lastPoint.set(current);
    }
    // Example: a point inside a square lies below one edge, an odd count, so inside; a point
    // outside crosses zero or two edges.
    if ((crossings & 1) == 1) {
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
