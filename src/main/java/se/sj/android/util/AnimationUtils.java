/*
 * Empty subclass that makes the library AnimationUtils available in this package.
 */
package se.sj.android.util;

public class AnimationUtils extends com.melsanor.apputils.appcompat.util.AnimationUtils {
}
