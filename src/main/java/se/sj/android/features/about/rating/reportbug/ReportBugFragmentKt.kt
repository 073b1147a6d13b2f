/*
 * Declares a private file-level request code constant, set to 1.
 */
package se.sj.android.features.about.rating.reportbug

private const val REQUEST_SELECT_PICTURE = 1
