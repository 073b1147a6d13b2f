/*
 * Immutable value type implementing Warning that carries four Int resource values for title,
 * message, full message and hint, plus two display flags.
 */
package se.sj.android.purchase.journey.options

data class ManualWarning(
        override val titleRes: Int,
        override val messageRes: Int,
        override val fullMessageRes: Int,
        override val hintRes: Int,
        override val isUndismissable: Boolean,
        override val shouldReappearDespiteSeenBefore: Boolean
) : Warning
