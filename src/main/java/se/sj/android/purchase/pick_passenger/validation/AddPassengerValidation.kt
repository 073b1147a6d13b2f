/*
 * Checks passenger form input and card number formats, returning booleans for numbers and lists of
 * AddPassengerError for the form. validatePassengerForm runs the category and age check, the prio
 * age check, the name checks and the InterRail reference check in that order. It collects every
 * failure instead of stopping at the first, so one form can yield several errors, even two
 * InvalidAge entries from the two age checks.
 */
package se.sj.android.purchase.pick_passenger.validation

import android.text.TextUtils
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.journey_search.CardConfigType
import se.sj.android.fagus.model.shared.PassengerCategoryType

/**
 * Requires exactly 16 characters, all digits; an empty string fails on length.
 */
fun String.isValidSJPrioNumber(): Boolean =
    this.length == 16 && TextUtils.isDigitsOnly(this)

/**
 * Both branches require the length to equal cardConfig.codeLength and the prefix to appear
 * anywhere in the string, not necessarily at the start; only non-employee cards must also be all
 * digits, so employee numbers may contain letters.
 */
fun String.isValidTravelPassNumber(cardConfig: CardConfig): Boolean {
    val isEmployeeCard = cardConfig.type == CardConfigType.EmployeeCard

    return if (isEmployeeCard) {
        this.length == cardConfig.codeLength && this.contains(cardConfig.prefix)
    } else {
        this.length == cardConfig.codeLength && TextUtils.isDigitsOnly(this) && this.contains(
            cardConfig.prefix,
        )
    }
}

fun validatePassengerForm(
    isPassengerPrioMember: Boolean,
    selectedCategory: PassengerCategoryType,
    selectedAge: Int?,
    minAge: Int,
    maxAge: Int,
    firstName: String,
    lastName: String,
    shouldSavePassenger: Boolean,
    interRailReference: String?,
): List<AddPassengerError> = buildList {

    validateCategoryAndAge(selectedCategory, selectedAge, minAge, maxAge)?.let { add(it) }

    validatePrioAge(isPassengerPrioMember, selectedAge)?.let { add(it) }

    addAll(validateNames(firstName, lastName, shouldSavePassenger))

    validateInterRailReference(interRailReference)?.let { add(it) }
}

fun validateInterRailReference(reference: String?): AddPassengerError.EmptyInterRailReference? {
    // Null passes; only a non-null blank value, such as an empty or whitespace-only string, is an
    // error.
    return if (reference?.isBlank() == true) AddPassengerError.EmptyInterRailReference else null
}

fun validateCategoryAndAge(
    selectedCategory: PassengerCategoryType,
    selectedAge: Int?,
    minAge: Int,
    maxAge: Int,
): AddPassengerError.AgeError? {
    // Adults skip the age check entirely. For other categories a missing age is reported before
    // the range test, and minAge..maxAge is inclusive: with 4..15, age 15 passes and 16 gives
    // InvalidAge. If minAge exceeds maxAge, every age fails.
    return when {
        selectedCategory == PassengerCategoryType.Adult -> {
            null
        }

        selectedAge == null -> AddPassengerError.AgeError.MissingAge
        selectedAge !in minAge..maxAge -> AddPassengerError.AgeError.InvalidAge
        else -> null
    }
}

private fun validatePrioAge(
    isPassengerPrioMember: Boolean,
    selectedAge: Int?,
): AddPassengerError.AgeError? = if (isPassengerPrioMember) {
    // Prio members under 16 are rejected regardless of category; a null age passes here and is
    // reported by validateCategoryAndAge for non-adults only.
    if (selectedAge != null && selectedAge < 16) {
        AddPassengerError.AgeError.InvalidAge
    } else {
        null
    }
} else {
    null
}

private fun validateNames(
    firstName: String,
    lastName: String,
    shouldSavePassenger: Boolean,
): List<AddPassengerError> = buildList {
    // Missing and Invalid are checked separately, but a blank name trims to length 0, so it never
    // also counts as invalid.
    if (shouldSavePassenger) {
        // When saving passenger, both names are required
        if (firstName.isBlank()) {
            add(AddPassengerError.FirstNameError.MissingFirstName)
        }
        if (!isNameValid(firstName)) {
            add(AddPassengerError.FirstNameError.InvalidFirstName)
        }
        if (lastName.isBlank()) {
            add(AddPassengerError.LastNameError.MissingLastName)
        }
        if (!isNameValid(lastName)) {
            add(AddPassengerError.LastNameError.InvalidLastName)
        }
    } else {
        // When not saving passenger, both names are optional but need to be valid if provided
        if (firstName.isNotBlank()) {
            if (!isNameValid(firstName)) {
                add(AddPassengerError.FirstNameError.InvalidFirstName)
            }
            // First name has content, last name must also be provided
            if (lastName.isBlank()) {
                add(AddPassengerError.LastNameError.MissingLastName)
            }
        }

        // Because each name checks the other, filling only one reports the other as missing, while
        // leaving both blank reports nothing.
        if (lastName.isNotBlank()) {
            if (!isNameValid(lastName)) {
                add(AddPassengerError.LastNameError.InvalidLastName)
            }
            // Last name has content, first name must also be provided
            if (firstName.isBlank()) {
                add(AddPassengerError.FirstNameError.MissingFirstName)
            }
        }
    }
}

/**
 * Only length is checked, after trimming surrounding whitespace: 200 letters plus trailing spaces
 * passes, 201 letters fails.
 */
private fun isNameValid(name: String) = name.trim().length <= 200
