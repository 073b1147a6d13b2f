/*
 * Models every failure the passenger form validation can report as a closed hierarchy grouped by
 * field, so a when over the root or over one group can be exhaustive without an else branch. Each
 * leaf is a singleton object with no data, so errors compare by identity.
 */
package se.sj.android.purchase.pick_passenger.validation

sealed class AddPassengerError {
    sealed class FirstNameError : AddPassengerError() {
        object MissingFirstName : FirstNameError()
        object InvalidFirstName : FirstNameError()
    }

    sealed class LastNameError : AddPassengerError() {
        object MissingLastName : LastNameError()
        object InvalidLastName : LastNameError()
    }

    sealed class AgeError : AddPassengerError() {
        object MissingAge : AgeError()
        object InvalidAge : AgeError()
    }

    sealed class TravelPassError : AddPassengerError() {
        object InvalidTravelPassNumber : TravelPassError()
        object TravelPassNumberNotFound : TravelPassError()
        /**
         * This object and the one of the same name in SJPrioError are distinct and never equal, so
         * a check must name the group it expects.
         */
        object TravelPassAndSJPrioNotMatching : TravelPassError()
    }

    sealed class SJPrioError : AddPassengerError() {
        object InvalidSJPrioNumber : SJPrioError()
        object SJPrioNumberNotFound : SJPrioError()
        object TravelPassAndSJPrioNotMatching : SJPrioError()
    }

    /**
     * Sits directly under the root rather than in a group.
     */
    object EmptyInterRailReference : AddPassengerError()
}
