/*
 * Supplies a confirmation step that always fails.
 */
package se.sj.android.purchase.payment

import io.reactivex.SingleSource
import se.sj.android.api.objects.RegularPaymentConfirmation
import java.io.IOException

internal object PayFragmentCreateRegularPaymentConfirmationMockableClosure :
    (RegularPaymentConfirmation) -> SingleSource<out RegularPaymentConfirmation> {
    /**
     * Every call throws IOException directly from invoke, never emitting the error through a
     * Single, so no SingleSource is ever returned.
     */
    override fun invoke(confirmation: RegularPaymentConfirmation): SingleSource<out RegularPaymentConfirmation> =
        throw IOException("Network error")
}
