/*
 * Serializable destination object; as a data object it carries no arguments.
 */
package se.sj.android.handle_saved_payment_cards

import kotlinx.serialization.Serializable

@Serializable
data object HandleSavedPaymentCardsDestination
