/*
 * Captures a customer, a loyalty card and a date range so that a call against the customers API
 * can request that card's loyalty transactions as a Retrofit Result in a single source.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.SingleSource
import org.threeten.bp.LocalDate
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.LoyaltyTransaction

internal class SJApiServiceGetLoyaltyTransactionsClosure(
    private val customerId: String,
    private val loyaltyCardNumber: String,
    private val fromDate: LocalDate,
    private val toDate: LocalDate
) : (SJApiService.CustomersApi) -> SingleSource<out Result<ImmutableList<LoyaltyTransaction>>> {
    override fun invoke(service: SJApiService.CustomersApi): SingleSource<out Result<ImmutableList<LoyaltyTransaction>>> {
        // Both dates are sent as LocalDate.toString(), which is the ISO year-month-day form.
        return service.getLoyaltyTransactions(customerId, loyaltyCardNumber, fromDate.toString(), toDate.toString())
    }
}
