/*
 * Abstract route segment that asks SJAPIOrder whether SJ produced it, using its producer id.
 */
package se.sj.android.api.objects

abstract class BaseSegment : SJAPIRoute() {
    /**
     * The producer of the segment.
     */
    abstract val producer: RequiredBasicObject

    abstract val productCode: BasicObject?

    fun isProducedBySJ() = SJAPIOrder.isProducedBySJ(producer.id)
}
