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

internal object ComposableSingletonsTimetablePriceKt6 : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		// If the change flags masked with 0xb equal 2 and the composer allows skipping, the
		// earlier output is kept and the body is not run again.
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// Each of the four pairs holds the same fixed amount in the currency of
			// Application.applicationLocale. They are followed by eight false flags, three true
			// flags and a null.
			val result: BaseTimetableViewModel.PriceResult = BaseTimetableViewModel.PriceResult.Available(
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				Price(Currency.getInstance(Application.applicationLocale), 1337.0) to PointPrice.preview(),
				false,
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
			// The result is wrapped with PriceType.MONEY and a null third argument.
			TimetablePrice(
				state = TimetablePriceState(result, PriceType.MONEY, null),
			)
		}
	}
}
