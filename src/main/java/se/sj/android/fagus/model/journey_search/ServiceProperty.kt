package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A property of a departure leg's service (wifi, bistro, wheelchair lift ...), with the text the
 * service describes it with. Codes the app has no case for are kept in Generic.
 */
sealed class ServiceProperty : Parcelable {

    @Parcelize
    data class BikesAllowed(val description: String) : ServiceProperty()

    @Parcelize
    data class PowerOutlet(val description: String) : ServiceProperty()

    @Parcelize
    data class MovingoValid(val description: String) : ServiceProperty()

    @Parcelize
    data class MovingoValidNot530(val description: String) : ServiceProperty()

    @Parcelize
    data class Catering(val description: String) : ServiceProperty()

    @Parcelize
    data class WifiEnabled(val description: String) : ServiceProperty()

    @Parcelize
    data class WheelChairLift(val description: String) : ServiceProperty()

    @Parcelize
    data class Bistro(val description: String) : ServiceProperty()

    @Parcelize
    data class OnlySecondClass(val description: String) : ServiceProperty()

    @Parcelize
    data class OnlySecondAndFirstClass(val description: String) : ServiceProperty()

    @Parcelize
    data class NoAirConditioner(val description: String) : ServiceProperty()

    /** Added by the app where a logged-in customer's points cannot pay for the departure. */
    @Parcelize
    object CannotBePaidWithPrioPoints : ServiceProperty()

    /** Added by the app where the departure earns no prio points. */
    @Parcelize
    object WillNotAwardPrioPoints : ServiceProperty()

    @Parcelize
    data class Generic(val code: String) : ServiceProperty()

    companion object {
        fun preview(): ServiceProperty = WifiEnabled("Wifi")

        fun previewList(): List<ServiceProperty> = listOf(
            WifiEnabled("Wifi"),
            Bistro("Bistro"),
            WheelChairLift("Rullstolslyft"),
        )
    }
}
