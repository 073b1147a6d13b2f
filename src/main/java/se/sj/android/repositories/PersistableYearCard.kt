package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.toImmutableList

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIDiscount
import se.sj.android.util.Interval

/**
 * Discount of a SJ yearcard type
 *
 * Groups one or more year card discounts; type, code and card number are taken from the first one.
 */
internal class PersistableYearCard(
  val discounts: List<SJAPIDiscount>,
) : PersistableDiscount() {

  /**
   * Throws unless there is at least one discount and every discount is a year card.
   */
  init {
    require(discounts.isNotEmpty())
    discounts.forEach { require(it.isYearCard) }
  }

  val type get() = discounts.first().type
  val discountCode get() = discounts.first().discountCode
  /**
   * Throws if the first discount lacks a card or card number.
   */
  val discountCardNumber get() = discounts.first().discountCard!!.number!!
  /**
   * Flattens restrictions from all discounts, treating null as empty, and keeps each consumer
   * category once, in first-seen order.
   */
  val consumerCategoryRestrictions: ImmutableList<RequiredBasicObject> by lazy {
    discounts
      .asSequence()
      .flatMap { (it.consumerCategoryRestrictions ?: ImmutableList.of()).asSequence() }
      .map { it.consumerCategory }
      .distinct()
      .toImmutableList()
  }
  /**
   * Merges all discounts' periods in sorted order. Overlaps and duplicates are kept.
   */
  val validityPeriods: ImmutableList<Interval> by lazy {
    discounts.asSequence()
      .flatMap { it.validityPeriods.asSequence() }
      .sorted()
      .toImmutableList()
  }
}
