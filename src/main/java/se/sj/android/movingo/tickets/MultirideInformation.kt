/*
 * Closed set of ticket information entries, each producing its display text from a `Context`.
 */
package se.sj.android.movingo.tickets

import android.content.Context

sealed class MultirideInformation {
    abstract fun getText(context: Context): CharSequence
}
