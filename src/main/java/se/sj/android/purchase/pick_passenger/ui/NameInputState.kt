/*
 * Carries the two names together with error texts worked out once from the error lists and
 * Resources when an instance is made.
 */
package se.sj.android.purchase.pick_passenger.ui

import android.content.res.Resources
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

data class NameInputState(
    val firstName: String,
    val lastName: String,
    private val firstNameErrors: List<AddPassengerError.FirstNameError>,
    private val lastNameErrors: List<AddPassengerError.LastNameError>,
    private val resources: Resources
) {
    /**
     * Both texts are fixed at construction, so new error lists need a new instance, for example
     * through copy().
     */
    val firstNameErrorText: String? = firstNameErrors.asFirstNameErrorText(resources)
    val lastNameErrorText: String? = lastNameErrors.asLastNameErrorText(resources)
}
