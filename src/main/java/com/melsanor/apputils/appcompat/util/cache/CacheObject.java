/*
 * Pairs a cached value with its absolute expiry time in milliseconds and decides whether that time
 * has passed.
 */
package com.melsanor.apputils.appcompat.util.cache;

import com.melsanor.apputils.common.util.DateUtils;

class CacheObject {
  public final long expiration;
  public final Object object;

  CacheObject(long expiration, Object object) {
    this.expiration = expiration;
    this.object = object;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CacheObject that = (CacheObject) o;

    return expiration == that.expiration && object.equals(that.object);
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit expiry into an int by XORing its high and low halves.
    int result = (int) (expiration ^ (expiration >>> 32));
    result = 31 * result + object.hashCode();
    return result;
  }

  public boolean isExpired() {
    return isExpired(expiration);
  }

  /**
   * An expiry equal to the current time already counts as expired, e.g. 1000 at time 1000.
   */
  public static boolean isExpired(long expiration) {
    return expiration <= DateUtils.currentTimeMillis();
  }
}
