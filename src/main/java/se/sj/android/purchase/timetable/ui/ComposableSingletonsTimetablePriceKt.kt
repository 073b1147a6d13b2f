/*
 * Creates seven composable lambdas once, on first access to this object. Each wraps one of the
 * ComposableSingletonsTimetablePriceKt1 to Kt7 function objects under its own integer key. Callers
 * share these instances and invoke them with a Composer and an Int of change flags.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Casting the value composableLambdaInstance returns to the generic Function2 type is unchecked,
 * and this keeps those casts from raising warnings.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsTimetablePriceKt {
	/**
	 * The integer is the key the Compose runtime uses to identify this lambda, and every lambda_
	 * field uses a different key.
	 */
	internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
		935111322,
		false,
		ComposableSingletonsTimetablePriceKt1,
	) as Function2<Composer, Int, Unit>

	internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-573164195,
		false,
		ComposableSingletonsTimetablePriceKt2,
	) as Function2<Composer, Int, Unit>

	internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
		981044740,
		false,
		ComposableSingletonsTimetablePriceKt3,
	) as Function2<Composer, Int, Unit>

	internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1137157138,
		false,
		ComposableSingletonsTimetablePriceKt4,
	) as Function2<Composer, Int, Unit>

	internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1438287047,
		false,
		ComposableSingletonsTimetablePriceKt5,
	) as Function2<Composer, Int, Unit>

	internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-1043865044,
		false,
		ComposableSingletonsTimetablePriceKt6,
	) as Function2<Composer, Int, Unit>

	internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1864562677,
		false,
		ComposableSingletonsTimetablePriceKt7,
	) as Function2<Composer, Int, Unit>
}
