package se.sj.android.movingo.tickets

import android.content.Context

/**
 * Multiride information that shows a fixed text.
 */
data class GenericInformation(private val information: CharSequence) : MultirideInformation() {

    /**
     * The context is ignored, and the same stored text is always returned.
     */
    override fun getText(context: Context) = information
}
