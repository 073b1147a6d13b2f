package se.sj.android.api.objects

/**
 * Success with a failed confirmation email is signalled through a deviation message, not through a
 * separate field.
 */
data class PaymentResult(
        val cancelReference: String?,
        val deviationMessages: List<String>
) {
    /**
     * When payment is successful but the confirmation email fails to send.
     */
    fun isConfirmationEmailSendFailed() = deviationMessages.contains("CONFIRMATION_NOT_SENT")
}
