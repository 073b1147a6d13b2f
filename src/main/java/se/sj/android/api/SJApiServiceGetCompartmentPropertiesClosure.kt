/*
 * Holds a compartment property token and, when applied to the travels API, starts the request for
 * that compartment's properties as a Single of a Retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.CompartmentProperties

internal class SJApiServiceGetCompartmentPropertiesClosure(
    val compartmentPropertyToken: String
) : (SJApiService.TravelsApi) -> SingleSource<out Result<CompartmentProperties>> {
    override fun invoke(service: SJApiService.TravelsApi) = service.getCompartmentProperties(compartmentPropertyToken)
}
