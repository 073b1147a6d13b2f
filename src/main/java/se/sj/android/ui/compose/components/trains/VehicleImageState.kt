/*
 * Picks the large drawable resource shown for a trip's vehicle from its transport method and
 * vehicle model. Trains go through getTrainImageResId, which has a specific image for each listed
 * vehicle model. Other train models fall back to a night-train or generic-train image depending on
 * isNightTrain. Bus-like methods, boats and taxis get generic images. Any other method, including
 * null, gets the generic train. The companion holds ready-made instances for common cases.
 */
package se.sj.android.ui.compose.components.trains

import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.ui.compose.components.R

data class VehicleImageState(
    val transportMethod: TransportMethod?,
    val vehicle: Vehicle,
    val isNightTrain: Boolean = false,
) {
    /**
     * Recomputed on every read, not stored. For non-train methods the vehicle is ignored, so (Bus,
     * NewX2) yields the generic bus image.
     */
    val vehicleImageResId: Int
        get() = when (transportMethod) {
            TransportMethod.Train -> getTrainImageResId()
            TransportMethod.Bus,
            TransportMethod.ReplacementBus,
            TransportMethod.ExpressBus,
            TransportMethod.AirportTransfer
            -> R.drawable.fagus_large_transport_generic_bus
            TransportMethod.Boat -> R.drawable.fagus_large_transport_generic_ferry
            TransportMethod.Taxi -> R.drawable.fagus_large_transport_generic_taxi
            else -> R.drawable.fagus_large_transport_generic_train
        }

    /**
     * isNightTrain only matters in the fallback branch, so (Euronight, isNightTrain = false) still
     * gets the Euronight image.
     */
    private fun getTrainImageResId(): Int = when (vehicle) {
        Vehicle.NewX2 -> R.drawable.fagus_large_transport_x_2000_new
        Vehicle.OriginalX2 -> R.drawable.fagus_large_transport_x_2000
        Vehicle.Loco -> R.drawable.fagus_large_transport_inter_city
        Vehicle.X51 -> R.drawable.fagus_large_transport_tib
        Vehicle.X52E -> R.drawable.fagus_large_transport_x_52e
        Vehicle.X40 -> R.drawable.fagus_large_transport_x_40
        Vehicle.X55 -> R.drawable.fagus_large_transport_sj_3000
        Vehicle.X14 -> R.drawable.fagus_large_transport_tib_x_14
        Vehicle.Euronight -> R.drawable.fagus_large_transport_sj_euronight
        else -> if (isNightTrain) R.drawable.fagus_large_transport_generic_night_train
        else R.drawable.fagus_large_transport_generic_train
    }

    companion object {
        val OriginalX2000: VehicleImageState = VehicleImageState(TransportMethod.Train, Vehicle.OriginalX2)
        val InterCity: VehicleImageState = VehicleImageState(TransportMethod.Train, Vehicle.X40)
        val Lokvagn: VehicleImageState = VehicleImageState(TransportMethod.Train, Vehicle.Loco)
        val Unknown: VehicleImageState = VehicleImageState(TransportMethod.Train, Vehicle.Unknown)
        val Taxi: VehicleImageState = VehicleImageState(TransportMethod.Taxi, Vehicle.Unknown)
        val Ferry: VehicleImageState = VehicleImageState(TransportMethod.Boat, Vehicle.Unknown)

        /** Short names the vehicle image previews use: regional, SJ high-speed, InterCity, unknown. */
        val REG: VehicleImageState = VehicleImageState(TransportMethod.Train, Vehicle.X40)
        /**
         * SJHIGH, IC and UNKNOWN are the same instances as their long-named counterparts. REG is a
         * separate object, but as a data class it equals InterCity, since both are (Train, X40,
         * false).
         */
        val SJHIGH: VehicleImageState = OriginalX2000
        val IC: VehicleImageState = Lokvagn
        val UNKNOWN: VehicleImageState = Unknown
    }
}
