/*
 * Holds two composable lambdas as object fields. Each is built once from a block object's
 * INSTANCE, with a fixed key and tracking turned off, and is then cast to a plain (Composer, Int)
 * function for callers.
 */
package se.sj.android.travelmode.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress(
	"MatchingDeclarationName",
	"VariableNaming",
)
object `ComposableSingletons$TrafficInfoCardKt` {

	internal val lambda_1 = composableLambdaInstance(
		key = 1_399_492_829,
		tracked = false,
		block = `ComposableSingletons$TrafficInfoCardKt$1`.INSTANCE,
	) as (Composer, Int) -> Unit

	internal val lambda_2 = composableLambdaInstance(
		key = 1_001_623_662,
		tracked = false,
		block = `ComposableSingletons$TrafficInfoCardKt$2`.INSTANCE,
	) as (Composer, Int) -> Unit
}
