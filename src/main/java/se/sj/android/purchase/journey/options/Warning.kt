/*
 * Describes a warning by its string resource ids and two display flags.
 */
package se.sj.android.purchase.journey.options

interface Warning {
    val isUndismissable: Boolean
    val shouldReappearDespiteSeenBefore: Boolean
    val titleRes: Int
    val messageRes: Int
    val hintRes: Int
    val fullMessageRes: Int
}
