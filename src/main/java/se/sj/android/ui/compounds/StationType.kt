/*
 * Tells which of the two station fields, departure or arrival, was meant.
 */
package se.sj.android.ui.compounds

enum class StationType {
    FROM, TO
}
