/*
 * Base for spinner entries; toString is fixed to name, and contentDescription is optional.
 */
package se.sj.android.ui

abstract class SpinnerItem {
    abstract val name: String
    open val contentDescription: String? = null

    final override fun toString() = name
}
