/*
 * Holds a booking's payment rules, read from JSON through a Moshi adapter and passed around as a
 * Parcelable. Rules are looked up by the ids of their distribution and payment objects, or
 * filtered by the current distribution.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import android.text.TextUtils
import com.google.auto.value.AutoValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.functions.Predicate

@AutoValue
abstract class PaymentRules : Parcelable {

    abstract fun profilePaymentCards(): List<BasicCreditCard>
    abstract fun secureSessionRequired(): Boolean

    abstract fun secureSessionExcludedPaymentMethods(): List<String>
    abstract fun currentDistribution(): BasicObject
    abstract fun currentPayment(): BasicObject

    abstract fun rules(): List<PaymentRule>

    /**
     * Looks up the current payment's rule under the fixed distribution id "C4", not under
     * currentDistribution(), and is null when nothing matches.
     */
    val currentPaymentRule
        get() = getPaymentRule("C4", currentPayment().id)

    /**
     * Returns the first rule matching both ids; TextUtils.equals treats two nulls as equal.
     */
    fun getPaymentRule(distributionId: String?, paymentId: String?): PaymentRule? {
        return rules().firstOrNull { rule ->
            TextUtils.equals(distributionId, rule.distribution().id)
                    && TextUtils.equals(paymentId, rule.payment().id)
        }
    }

    fun getUsablePaymentRules(predicate: Predicate<PaymentRule>): ArrayList<PaymentRule> {
        val matchingRules = ArrayList<PaymentRule>(rules().size)
        for (rule in rules()) {
            // A rule is kept only if it has the current distribution, canUse() is true and the
            // predicate accepts it, and the order of rules() is kept.
            if (rule.distribution() == currentDistribution() && rule.canUse() && predicate.test(rule)) {
                matchingRules += rule
            }
        }
        return matchingRules
    }

    companion object {
        @JvmStatic
        fun jsonAdapter(moshi: Moshi): JsonAdapter<PaymentRules> = `$AutoValue_PaymentRules`.MoshiJsonAdapter(moshi)
    }
}
