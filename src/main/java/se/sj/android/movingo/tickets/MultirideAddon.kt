/*
 * Closed set of ticket addons, each exposing an optional drawable resource id for its logo.
 */
package se.sj.android.movingo.tickets

sealed class MultirideAddon {
    abstract val operatorLogoDrawable: Int?
}
