/*
 * Linear interpolation and clamping for each numeric primitive type. lerp gives from at progress 0
 * and to at progress 1, and does not clamp, so progress outside that range extrapolates. The
 * integer variants round to the nearest value.
 */
package com.melsanor.apputils.common.util;

public class MathUtils {

    public static float lerp(float from, float to, float progress) {
        return from + (to-from) * progress;
    }

    public static double lerp(double from, double to, float progress) {
        return from + (to-from) * progress;
    }

    public static short lerp(short from, short to, float progress) {
        // The arithmetic runs in float and is rounded before narrowing, e.g. lerp(0, 10, 0.25f) is
        // 2.5, which rounds to 3.
        return (short) Math.round(from + (to-from) * progress);
    }

    public static int lerp(int from, int to, float progress) {
        return Math.round(from + (to-from) * progress);
    }

    public static long lerp(long from, long to, float progress) {
        return Math.round(from + (to-from) * progress);
    }

    /**
     * Expects min <= max; values below min give min and values above max give max, e.g.
     * constrain(12, 0, 10) is 10.
     */
    public static float constrain(float val, float min, float max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static double constrain(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static short constrain(short val, short min, short max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static int constrain(int val, int min, int max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static long constrain(long val, long min, long max) {
        return val < min ? min : (val > max ? max : val);
    }

    protected MathUtils() {}
}
