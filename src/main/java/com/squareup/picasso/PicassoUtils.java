package com.squareup.picasso;

/**
 * Lives in Picasso's package to reach the instance's memory cache, which Picasso does not expose.
 */
public final class PicassoUtils {
  private PicassoUtils() {
  }

  /**
   * Empties the memory cache of the given instance; the disk cache is left as it is.
   */
  public static void clearCache(Picasso picasso) {
    picasso.cache.clear();
  }
}
