/*
 * Holds an immutable snapshot of one departure segment for the purchase overview UI: stations,
 * times, service, price type, vehicle image and booked or required products. Meal, breakfast and
 * seat availability are nullable Result fields, where null means not yet known, success carries
 * the data and failure marks a failed fetch. Two derived flags turn those failures into booleans
 * for the UI. A companion factory builds a filled-in instance from mocked data, with switches that
 * inject failures.
 */
package se.sj.android.purchase.overview.ui

import java.time.LocalDateTime
import kotlin.Result
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonCategory
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class DepartureOverviewSegmentState(
    val classAndFlexibility: String?,
    val serviceIdentifier: String,
    val serviceType: ServiceType,
    val serviceName: String,
    val serviceBrandName: String?,
    val departureStation: Station,
    val arrivalStation: Station,
    val isLoadingAddons: Boolean,
    val availableMeals: Result<AddonCategory>?,
    val availableBreakfasts: Result<AddonCategory>?,
    val bookedMeals: List<AdditionalProduct>,
    val bookedBreakfasts: List<AdditionalProduct>,
    val requiredProducts: List<RequiredProduct>,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val priceType: PriceType,
    val travelTimeContentDescription: String,
    val hasSeatOptions: Result<Boolean>?,
    val vehicleImage: VehicleImageState,
    val transportMethod: TransportMethod?,
    val productFamily: ProductFamily,
) {
    /**
     * True when either the meal or the breakfast result is a failure; a null result counts as not
     * failed, because a null isFailure does not equal true. For example, successful meals with
     * failed breakfasts gives true.
     */
    val failedToFetchAddons: Boolean
        get() = availableMeals?.isFailure == true || availableBreakfasts?.isFailure == true
    /**
     * Only a failed seat result gives true; a null result (seats not yet checked) and a success
     * both give false.
     */
    val failedToFetchSeats: Boolean
        get() = hasSeatOptions?.isFailure == true

    companion object {

        /**
         * Each switch replaces one success with a failure, so the matching derived flag on the
         * result reads true.
         */
        fun preview(
            failedToFetchSeats: Boolean = false,
            failedToFetchAddons: Boolean = false,
        ): DepartureOverviewSegmentState {
            // Both times come from LocalDateTime.now(), so each call gives new values, with
            // arrival three hours after departure.
            return DepartureOverviewSegmentState(
                classAndFlexibility = "1 klass, Ombokningsbar",
                serviceIdentifier = "test",
                serviceType = ServiceType.sjHighSpeedTrain,
                serviceName = "1337",
                serviceBrandName = "X2000",
                departureStation = Station.Stockholm,
                arrivalStation = Station.Gothenburg,
                isLoadingAddons = false,
                availableMeals = if (failedToFetchAddons) {
                    // Only the meals result is switched, and that alone makes failedToFetchAddons
                    // true; breakfasts stay successful. The exception type is never inspected.
                    Result.failure(NullPointerException())
                } else {
                    Result.success(AddonCategory.mockedMeal)
                },
                availableBreakfasts = Result.success(AddonCategory.mockedBreakfast),
                bookedMeals = AdditionalProduct.mockedMeals.filter { it.addonType == AddonType.MEAL },
                bookedBreakfasts = AdditionalProduct.mockedMeals.filter { it.addonType == AddonType.BREAKFAST },
                requiredProducts = emptyList(),
                departureTime = LocalDateTime.now(),
                arrivalTime = LocalDateTime.now().plusHours(3),
                priceType = PriceType.MONEY,
                travelTimeContentDescription = "",
                hasSeatOptions = if (failedToFetchSeats) {
                    // Any failure here makes failedToFetchSeats true, whatever the exception.
                    Result.failure(NullPointerException())
                } else {
                    Result.success(true)
                },
                vehicleImage = VehicleImageState.OriginalX2000,
                transportMethod = TransportMethod.Train,
                productFamily = ProductFamily.preview(),
            )
        }
    }
}
