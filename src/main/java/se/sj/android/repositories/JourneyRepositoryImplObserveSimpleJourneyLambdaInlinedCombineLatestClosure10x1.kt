/*
 * Adapts SimpleJourney construction to RxJava's three-argument Function3. The order and the
 * journey are held fixed, and the three latest values arrive as untyped parameters.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.functions.Function3
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleTicketText

/**
 * Combine journey with information rules, disruptions and segments
 */
class JourneyRepositoryImplObserveSimpleJourneyLambdaInlinedCombineLatestClosure10x1<T1 : Any, T2 : Any, T3 : Any, R : Any>(
  private val order: FetchedOrder,
  private val journey: SJAPIServiceGroup.Journey,
) : Function3<T1, T2, T3, R> {
  /**
   * The casts fix the source order: t1 must be the segment list, t2 the Optional of information
   * rules and t3 an ImmutableList of ticket texts. Generic casts are unchecked, so a source in the
   * wrong position may fail only when its elements are later read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(
    t1: T1,
    t2: T2,
    t3: T3,
  ): R = SimpleJourney(
    order = order,
    journey = journey,
    segments = t1
      as List<SimpleSegment>,
    ticketTexts = t3
      as ImmutableList<SimpleTicketText>,
    informationRules = (t2 as Optional<SJAPIInformationRules>).value,
  )
    as R
}
