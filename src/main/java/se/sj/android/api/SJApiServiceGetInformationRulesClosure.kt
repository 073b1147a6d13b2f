/*
 * Holds a cache file and, when applied to the rules API, requests the information rules, passing
 * that file along with the request.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIInformationRules
import java.io.File

internal class SJApiServiceGetInformationRulesClosure(
    val cacheFile: File
) : (SJApiService.RulesApi) -> SingleSource<out Result<SJAPIInformationRules>> {
    override fun invoke(service: SJApiService.RulesApi) = service.getInformationRules(cacheFile)
}
