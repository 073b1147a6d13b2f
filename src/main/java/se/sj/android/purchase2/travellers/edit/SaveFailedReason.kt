/*
 * Lists the reasons a traveller save can fail, as passed to onSaveFailed.
 */
package se.sj.android.purchase2.travellers.edit

enum class SaveFailedReason {
	INCOMPLETE_NAME,
	INCOMPLETE_LOYALTY_CARD_NUMBER,
	COULD_NOT_VALIDATE_LOYALTY_CARD_NUMBER,
	LOYALTY_CARD_BEING_VALIDATED,
	INVALID_LOYALTY_CARD_NUMBER,
	AGE_REQUIRED
}
