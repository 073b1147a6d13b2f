/*
 * Holds a cache file and, when applied to the travels API, requests the station list, passing that
 * file along with the request.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIStations
import java.io.File

internal class SJApiServiceGetLocationsClosure(
    val cacheFile: File
) : (SJApiService.TravelsApi) -> SingleSource<out Result<SJAPIStations>> {
    override fun invoke(service: SJApiService.TravelsApi) = service.getLocations(cacheFile)
}
