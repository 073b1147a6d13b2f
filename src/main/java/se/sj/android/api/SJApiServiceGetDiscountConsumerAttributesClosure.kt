/*
 * Requests discount consumer attributes from the discounts API in the given locale's language,
 * passing cacheFile along with the request.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.DiscountConsumerAttributes
import java.io.File
import java.util.Locale

internal class SJApiServiceGetDiscountConsumerAttributesClosure(
    val locale: Locale,
    val cacheFile: File
) : (SJApiService.DiscountsApi) -> SingleSource<out Result<DiscountConsumerAttributes>> {
    /**
     * Only the language code is sent, so for example sv_SE and sv_FI both send "sv".
     */
    override fun invoke(service: SJApiService.DiscountsApi) =
            service.getDiscountConsumerAttributes(locale.language, cacheFile)
}
