/*
 * Holds one shared composable lambda that draws Transport with fixed inputs: the high-speed train
 * service type and the original X2000 vehicle image.
 */
package se.sj.android.travelmode.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Suppress(
	"MatchingDeclarationName",
	"VariableNaming",
)
object `ComposableSingletons$TransportCardKt` {

	internal val lambda_1 = composableLambdaInstance(
		key = 1_434_286_144,
		tracked = false,
	) { composer: Composer, changed: Int ->

		if ((changed and 0xb) == 0x2 && composer.skipping) {
			// Reached only when the masked change flags match and the composer is skipping;
			// otherwise Transport is drawn.
			composer.skipToGroupEnd()
		} else {
			Transport(
				serviceType = ServiceType.sjHighSpeedTrain,
				vehicleImageState = VehicleImageState.originalX2000,
			)
		}
	} as (Composer, Int) -> Unit
}
