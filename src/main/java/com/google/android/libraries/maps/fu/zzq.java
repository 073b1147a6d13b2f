/*
 * Small numeric helpers: base-2 logarithm, greatest common divisor, angle wrapping, little-endian
 * byte packing, a power-of-two test, and doubling until a value reaches a limit.
 */
package com.google.android.libraries.maps.fu;

import androidx.core.math.MathUtils;

/**
 * Utility class for common math functions.
 */
public final class zzq {
  /**
   * Holds 1/ln 2, so zzb computes log2 as ln(value) * zza; zzb(8) gives 3.
   */
  private static final float zza = (float) (1.0D / Math.log(2.0D));

  public static float zzb(float value) {
    return zza * ((float) Math.log(value));
  }

  /**
   * Euclid's algorithm; for (12, 18) the pairs go (18, 12), (12, 6), (6, 0), giving 6.
   */
  public static int zza(int first, int second) {
    if ((first <= 0) || (second <= 0)) {
      throw new IllegalArgumentException("Greatest common divisor should be computed on numbers greater than zero.");
    }
    while (second != 0) {
      int remainder = first % second;
      first = second;
      second = remainder;
    }
    return first;
  }

  public static float zza(float from, float to, float start, float end) {
    return (to - from) * ((MathUtils.clamp(0.0F, start, end) - start) / (end - start)) + from;
  }

  /**
   * Applies a single shift of 360, so 190 becomes -170 and -200 becomes 160; inputs beyond ±540
   * stay outside [-180, 180).
   */
  public static float zza(float degrees) {
    float result = degrees;
    if (degrees >= 180.0F) {
      result = degrees - 360.0F;
    } else if (degrees < -180.0F) {
      result = 360.0F + degrees;
    }
    return result;
  }

  /**
   * Packs the low 8 bits of each argument little-endian, with byte0 as the lowest byte.
   */
  public static int zza(int byte0, int byte1, int byte2, int byte3) {
    return 0xFF & byte0 | (byte1 & 0xFF) << 8 | (byte2 & 0xFF) << 16 | (byte3 & 0xFF) << 24;
  }

  /**
   * Clearing the lowest set bit leaves zero only for powers of two, and also for 0.
   */
  public static boolean zza(int value) {
    return (value & value - 1) == 0;
  }

  /**
   * Doubles value until it is at least limit; limit 100 and value 3 give 192.
   */
  public static int zzb(int limit, int value) {
    while (value < limit) {
      value <<= 1;
    }
    return value;
  }
}
