/*
 * Holds one shared composable lambda that renders WelcomeToCard with fixed station names and a
 * departure track. It skips when the composer allows it and the change flags match.
 */
package se.sj.android.travelmode.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress(
	"MatchingDeclarationName",
	"VariableNaming",
)
object `ComposableSingletons$WelcomeToCardKt` {

	internal val lambda_1 = composableLambdaInstance(
		key = -1_852_639_040,
		tracked = false,
	) { composer: Composer, changed: Int ->

		if ((changed and 0xb) == 0x2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			WelcomeToCard(
				departureStationName = "G\u00f6teborg C",
				arrivalStationName = "Stockholm C",
				departureTrack = "2a",
			)
		}
	} as (Composer, Int) -> Unit
}
