/*
 * Renders a TimetablePrice from fixed sample data: an available money price result in which all
 * four price slots hold the same amount and PointPrice.preview() points.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.timetable.BaseTimetableViewModel
import java.util.Currency

internal object ComposableSingletonsTimetablePriceKt7 : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		// If the change flags masked with 0xb equal 2 and the composer allows skipping, the body
		// is skipped and the composer jumps to the group end.
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// The four pairs are identical, each a fixed amount in the app locale's currency. In
			// the flags, the first is true, the next seven are false, the three after those are
			// true, and the last argument is null.
			val result: BaseTimetableViewModel.PriceResult = BaseTimetableViewModel.PriceResult.Available(
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				true,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				true,
				true,
				true,
				null,
			)
			// The state passes PriceType.MONEY, so this sample shows the money price and not
			// points.
			TimetablePrice(
				state = TimetablePriceState(result, PriceType.MONEY, null),
			)
		}
	}
}
