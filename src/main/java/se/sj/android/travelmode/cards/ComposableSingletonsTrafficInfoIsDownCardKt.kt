package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import se.sj.android.travelmode.R
import se.sj.android.ui.compose.components.text.HeadingText

@Suppress(
	"MatchingDeclarationName",
	"VariableNaming",
)
object `ComposableSingletons$TrafficInfoIsDownCardKt` {

	/**
	 * Untracked because the body captures nothing. The key must differ from lambda_2's so the two
	 * groups stay distinct.
	 */
	internal val lambda_1 = composableLambdaInstance(
		key = -1_769_758_966,
		tracked = false,
	) { _: ColumnScope, composer: Composer, changed: Int ->

		if ((changed and 0x51) == 0x10 && composer.skipping) {
			// Skips only when the flags report unchanged inputs and the composer allows skipping.
			// Otherwise the title is emitted again.
			composer.skipToGroupEnd()
		} else {
			HeadingText(
				text = stringResource(R.string.travelmode_travelModeScreen_trafficInfoDown_title),
			)
		}
	} as (ColumnScope, Composer, Int) -> Unit

	internal val lambda_2 = composableLambdaInstance(
		key = -168_592_919,
		tracked = false,
	) { _: ColumnScope, composer: Composer, changed: Int ->

		if ((changed and 0x51) == 0x10 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// The same skip rule applies here. The message comes from string resources, so it
			// follows the device locale.
			Text(
				text = stringResource(R.string.travelmode_travelModeScreen_trafficInfoDown_message),
			)
		}
	} as (ColumnScope, Composer, Int) -> Unit
}
