/*
 * Maps the eight column values of a selected year-card row straight into a StoredYearCard, keeping
 * the order in which they arrive. As a singleton function object, one instance serves every row.
 */
package se.sj.android.persistence.persistence

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.Instant
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.util.Interval

internal object StoredYearCardQueriesImplSelectYearCardClosure2 : (Long, String, String, String, String, ImmutableList<Interval>, ImmutableList<RequiredBasicObject>, Instant) -> StoredYearCard {
	/**
	 * Arguments are passed by position, so this parameter order must match both the query's column
	 * order and the StoredYearCard constructor.
	 */
	override fun invoke(id: Long, type: String, discountCodeName: String, discountCodeId: String, discountCardNumber_: String, validityPeriods: ImmutableList<Interval>, consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>, lastValidDate: Instant): StoredYearCard = StoredYearCard(
		id,
		type,
		discountCodeName,
		discountCodeId,
		discountCardNumber_,
		validityPeriods,
		consumerCategoryRestrictions,
		lastValidDate
	)
}
