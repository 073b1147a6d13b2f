/*
 * Builds a SimpleSegment from an order, a key and a segment that are fixed at construction, plus
 * four values supplied on each call. It is shaped as a four-argument function whose where-to-stand
 * input can only be the NotAvailable case.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.traffic.models.SegmentTrafficInfo

internal class JourneyRepositoryImplObserveSegmentClosure(
  private val order: SJAPIOrder,
  private val serviceGroupElementKey: ServiceGroupElementKey,
  private val segment: SJAPIOrderSegment,
  private val onlyPaidSegments: Boolean,
) : (
  SegmentTrafficInfo,
  Optional<SJAPIInformationRules>,
  WhereToStandInfo.NotAvailable,
  List<SJMGDisruption>,
) -> SimpleSegment {
  /**
   * Two constructor arguments are always null and one is always an empty list. The information
   * rules reach SimpleSegment through .value instead of as an Optional, and onlyPaidSegments is
   * forwarded unchanged.
   */
  override fun invoke(
    trafficInfo: SegmentTrafficInfo,
    informationRules: Optional<SJAPIInformationRules>,
    whereToStand: WhereToStandInfo.NotAvailable,
    disruptions: List<SJMGDisruption>,
  ) = SimpleSegment(
    order,
    serviceGroupElementKey,
    segment,
    trafficInfo,
    null,
    null,
    emptyList(),
    informationRules.value,
    disruptions,
    whereToStand,
    onlyPaidSegments,
  )
}
