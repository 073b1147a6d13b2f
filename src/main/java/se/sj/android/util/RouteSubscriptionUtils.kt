package se.sj.android.util

import android.os.Build
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.parameters.SJMGTrainSubscriptionParameter
import se.sj.android.fagus.common.utils.asSJMGId

object RouteSubscriptionUtils {
    /**
     * Fixed device label used for route subscriptions.
     */
    const val DEVICE_TYPE = "Android"

    @JvmField
    val OS_VERSION: String = Build.VERSION.RELEASE

    /**
     * One automatic, enabled subscription per train of the order's journeys (buses and segments
     * without a train number are skipped), keyed on the order id as ticket id. The customer is
     * named as traveller only when the order belongs to the account.
     */
    fun getTrainSubscriptionParameters(
        deviceId: String,
        customer: LoggedInCustomer,
        associatedWithAccount: Boolean,
        order: SJAPIOrder,
    ): Sequence<SJMGTrainSubscriptionParameter> =
        order.journeys.asSequence()
            .flatMap { it.detail.itineraries.asSequence() }
            .flatMap { it.segments.asSequence() }
            .filter { it.transportId != null && !it.isBus }
            .map { segment ->
                SJMGTrainSubscriptionParameter(
                    deviceID = deviceId,
                    deviceType = DEVICE_TYPE,
                    enabled = true,
                    fromStationLocationCode = segment.departureLocation.id.asSJMGId(),
                    toStationLocationCode = segment.arrivalLocation.id.asSJMGId(),
                    departureDate = segment.departureDate.atTime(segment.departureTime).toString(),
                    automatic = true,
                    trainNumber = segment.transportId!!,
                    ticketID = order.id,
                    travellerID = if (associatedWithAccount) customer.customer().id else null,
                )
            }
}
