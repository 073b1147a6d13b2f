/*
 * Empty subclass that makes the library CompareUtils available in this package.
 */
package se.sj.android.util;

public class CompareUtils extends com.melsanor.apputils.common.util.CompareUtils {
}
