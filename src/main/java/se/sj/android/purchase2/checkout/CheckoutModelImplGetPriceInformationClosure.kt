/*
 * Turns one price-information result into an observable. A successful result that holds a value
 * becomes a single PriceInfoWithToken paired with the selected journey token. Any other result
 * becomes an error observable.
 */
package se.sj.android.purchase2.checkout

import io.reactivex.Observable
import io.reactivex.ObservableSource
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.util.DataResult

internal class CheckoutModelImplGetPriceInformationClosure(private val selectedPriceToken: PriceTokenParameter) :
        (DataResult<SJAPIPriceInformation?>) -> ObservableSource<out CheckoutModelImpl.PriceInfoWithToken> {

    override fun invoke(result: DataResult<SJAPIPriceInformation?>): ObservableSource<out CheckoutModelImpl.PriceInfoWithToken> {
        // A non-success result fails the safe cast, and a success whose value is null stops at
        // ?.let; both reach the error branch.
        return (result as? DataResult.Success<SJAPIPriceInformation>)?.value
                ?.let {
                    Observable.just(
                            CheckoutModelImpl.PriceInfoWithToken(
                                    it,
                                    selectedPriceToken.journeyToken))
                }
                ?: Observable.error(
                        CheckoutModelImpl.PriceInformationNotAvailableException("Price information is not available."))
    }
}
