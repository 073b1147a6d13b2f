/*
 * Maps an order service to its list of rebuy type strings.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderService

internal object SimpleSegmentClosure8 : (SJAPIOrderService) -> List<String> {
    override fun invoke(service: SJAPIOrderService): List<String> = service.rebuyTypes
}
