/*
 * Declares typed Ktor resource paths for secure payment tokens; each parent property nests a path
 * under its enclosing resource.
 */
package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/public/sales/secure/booking/v3/payments/")
internal object SecurePayments {

    @Serializable
    @Resource("tokens")
    public class Tokens(public val parent: SecurePayments = SecurePayments) {

        /**
         * The placeholder segment takes its value from the paymentTokenReference property.
         */
        @Serializable
        @Resource("{paymentTokenReference}")
        public class PaymentToken(
            public val paymentTokenReference: String,
            public val parent: Tokens = Tokens()
        )
    }
}
