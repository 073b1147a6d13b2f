/*
 * Contract for loading night-train compartment information as a single emitted list.
 */
package se.sj.android.repositories

import io.reactivex.Single
import se.sj.android.purchase2.compartment.CompartmentInformation

interface NightTrainInformationRepository {
    fun getCompartmentInformations(): Single<List<CompartmentInformation>>
}
