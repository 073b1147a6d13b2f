package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.travelmode.R
import se.sj.android.ui.compose.components.text.HeadingText

@Suppress(
	"MatchingDeclarationName",
	"VariableNaming",
)
object `ComposableSingletons$TrafficInfoIsDownCardKt` {

	/**
	 * Captures nothing, so one instance serves every composition.
	 */
	internal val lambda_1: @Composable ColumnScope.() -> Unit = {
		HeadingText(
			text = stringResource(R.string.travelmode_travelModeScreen_trafficInfoDown_title),
		)
	}

	internal val lambda_2: @Composable ColumnScope.() -> Unit = {
		// The message comes from string resources, so it follows the device locale.
		Text(
			text = stringResource(R.string.travelmode_travelModeScreen_trafficInfoDown_message),
		)
	}
}
