/*
 * Holds one passenger's form state and works out the label shown for that passenger.
 */
package se.sj.android.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.R
import se.sj.android.fagus.model.shared.Passenger

data class PassengerDetailsState(
        val passenger: Passenger,
        val passengerIndex: Int,
        val firstName: String,
        val lastName: String,
        val showNameInputFields: Boolean,
        val nameError: NameError?,
        val shouldFocusOnNameError: Boolean
) {
    private val passengerNumber = passengerIndex + 1

    /**
     * Both names must be non-blank, or the anonymous-traveller format is used instead. For
     * example, index 2 with a blank last name fills that format with "3" from passengerNumber. It
     * is composable because stringResource reads resources through composition.
     */
    @Composable fun getName(): String {
        val containsFullName = firstName.isNotBlank() && lastName.isNotBlank()
        return if (containsFullName) {
            "$firstName $lastName"
        } else {
            stringResource(R.string.common_anonymousTraveller_format, passengerNumber.toString())
        }
    }
}
