/*
 * Declares an empty class with no fields or methods.
 */
package se.sj.android.seatmap

class PaperParcelConfig
