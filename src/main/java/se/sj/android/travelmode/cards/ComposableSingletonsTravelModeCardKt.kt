/*
 * Defines two shared composable lambdas that nest. lambda_2 draws TravelModeCard and passes
 * lambda_1, which shows a fixed "Test" text, as its content, so the card renders with that sample
 * text inside.
 */
package se.sj.android.travelmode.cards

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress(
	"MatchingDeclarationName",
	"VariableNaming",
)
object `ComposableSingletons$TravelModeCardKt` {

	internal val lambda_1 = composableLambdaInstance(
		key = 387_619_112,
		tracked = false,
	) { composer: Composer, changed: Int ->

		if ((changed and 0xb) == 0x2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			Text(
				text = "Test",
			)
		}
	} as (Composer, Int) -> Unit

	internal val lambda_2 = composableLambdaInstance(
		key = 2_055_336_388,
		tracked = false,
	) { composer: Composer, changed: Int ->

		if ((changed and 0xb) == 0x2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// The content is the shared lambda_1 instance, so each composition hands the card the
			// same object.
			TravelModeCard(
				content = `ComposableSingletons$TravelModeCardKt`.lambda_1,
			)
		}
	} as (Composer, Int) -> Unit
}
