/*
 * Holds the year card screen's state as one immutable value, from the loading flag and card
 * details to ticket activation and the information banner. As a data class it gives field-by-field
 * equality, and copy() derives each next state.
 */
package se.sj.android.features.yearcard

import androidx.compose.ui.text.AnnotatedString
import se.sj.android.informationbanner.InformationBanner

/**
 * Its nullable fields have no defaults, so each construction must pass every value, null included.
 */
data class YearCardContentState(
    val isLoading: Boolean,
    val discountName: String?,
    val consumerName: String?,
    val discountCardNumber: String?,
    val discountCardNumberClipBoard: AnnotatedString?,
    val validityText: String?,
    val validityContentDescriptionText: String?,
    val cardDrawable: Int,
    val shouldShowCopyToClipboardHint: Boolean,
    val cardNumberCopiedAlertText: String,
    val ticketActivationState: TicketActivationState?,
    val isActivateTicketButtonEnabled: Boolean,
    val isActivateTicketButtonVisible: Boolean,
    val informationBanner: InformationBanner?,
    val isCardWithResplusAddon: Boolean,
    val ticketActivationAlert: TicketActivationAlert?,
)
