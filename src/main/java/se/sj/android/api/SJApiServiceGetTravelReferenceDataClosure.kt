/*
 * Captures a locale and a cache file so that, applied to the travels API, it requests travel
 * reference data with the file handed along.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import java.io.File
import java.util.Locale
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TravelReferenceData

internal class SJApiServiceGetTravelReferenceDataClosure(
    private val locale: Locale,
    private val cacheFile: File
) : Function1<SJApiService.TravelsApi, SingleSource<Result<TravelReferenceData>>> {
    /**
     * Only the locale's language code is sent, so sv_SE and sv_FI both produce the request for
     * "sv".
     */
    override fun invoke(api: SJApiService.TravelsApi): SingleSource<Result<TravelReferenceData>> =
        api.getTravelReferenceData(locale.language, cacheFile)
}
