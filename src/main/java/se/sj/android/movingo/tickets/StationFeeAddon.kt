/*
 * Station-fee addon whose logo is chosen by its station type. The exhaustive `when` needs a branch
 * for every `StationType`.
 */
package se.sj.android.movingo.tickets

import se.sj.android.R

data class StationFeeAddon(
    val description: String,
    val type: StationType,
) : MultirideAddon() {
    override val operatorLogoDrawable: Int? get() = when (type) {
        StationType.AIRPORT -> R.drawable.ic_airport_station_fee
    }
}
