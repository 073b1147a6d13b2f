/*
 * Holds the entered Swish phone number, whether to use it, and whether Swish is installed.
 */
package se.sj.android.checkout.ui.payment_methods

data class SwishState(
    val phoneNumber: String,
    val usePhoneNumber: Boolean,
    val isSwishInstalled: Boolean,
) {
    companion object {
        /**
         * Both flags are true, so a preview shows the switch and the phone field.
         */
        fun preview() = SwishState(
            phoneNumber = "070 12 34 56",
            usePhoneNumber = true,
            isSwishInstalled = true,
        )
    }
}
