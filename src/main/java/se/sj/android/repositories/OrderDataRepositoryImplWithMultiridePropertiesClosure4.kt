package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.MultirideProperties

/**
 * Copies the given `orderData` and sets the `multirideProperties` to the given result.
 */
internal class OrderDataRepositoryImplWithMultiridePropertiesClosure4 internal constructor(private val orderData: OrderData) : (OrderDataResult<out ImmutableList<MultirideProperties>>) -> OrderData {
    /**
     * Only multirideProperties is replaced; the captured orderData serves as the base for each
     * call, so every result gets its own copy.
     */
    override fun invoke(multirideProperties: OrderDataResult<out ImmutableList<MultirideProperties>>): OrderData {
        return orderData.copy(multirideProperties = multirideProperties)
    }
}
