/*
 * Holds one shared composable instance per content block of the profile screen, each built by
 * composableLambdaInstance around a closure kept in a separate top-level value. Because the
 * properties live in an object, they are built once, on first access to the object, and every
 * later composition gets the same instances instead of fresh lambdas. The declared type tells a
 * caller how to invoke each one: Function2 with a Composer and an Int for plain content, or
 * Function3 with a ColumnScope or RowScope receiver first for content placed in a column or a row.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit

internal object ComposableSingletonsProfileScreen {
	/**
	 * Wraps the lambda1 member of its closure object, and casts the result of
	 * composableLambdaInstance to the plain function type so callers can invoke it with a Composer
	 * and an Int.
	 */
	internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		331918749,
		false,
		ComposableSingletonsProfileScreenKtClosure.lambda1,
	) as Function2<Composer, Int, Unit>

	/**
	 * Property numbers do not match closure numbers: lambda-2 wraps the closure numbered 12, and
	 * lambda-10 below wraps the one numbered 2, so find a block by the closure it names.
	 */
	internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-1592911925,
		false,
		ComposableSingletonsProfileScreenKtClosure12.lambda12,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1392367827,
		false,
		ComposableSingletonsProfileScreenKtClosure16.lambda16,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1892911470,
		false,
		ComposableSingletonsProfileScreenKtClosure17.lambda17,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1717060490,
		false,
		ComposableSingletonsProfileScreenKtClosure18.lambda18,
	) as Function2<Composer, Int, Unit>

	/**
	 * This is the first column-scoped entry. Its ColumnScope receiver comes before the Composer
	 * and the Int, so it can only go where column content is expected.
	 */
	internal val `lambda-6`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
		-108328264,
		false,
		ComposableSingletonsProfileScreenKtClosure19.lambda19,
	) as Function3<ColumnScope, Composer, Int, Unit>

	internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-1713499981,
		false,
		ComposableSingletonsProfileScreenKtClosure20.lambda20,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-8`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
		729531489,
		false,
		ComposableSingletonsProfileScreenKtClosure21.lambda21,
	) as Function3<ColumnScope, Composer, Int, Unit>

	internal val `lambda-9`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		927529810,
		false,
		ComposableSingletonsProfileScreenKtClosure22.lambda22,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-10`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
		-924406016,
		false,
		ComposableSingletonsProfileScreenKtClosure2.lambda2,
	) as Function3<ColumnScope, Composer, Int, Unit>

	internal val `lambda-11`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		24683791,
		false,
		ComposableSingletonsProfileScreenKtClosure3.lambda3,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-12`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
		1177995965,
		false,
		ComposableSingletonsProfileScreenKtClosure4.lambda4,
	) as Function3<ColumnScope, Composer, Int, Unit>

	/**
	 * From here through lambda-17, the closure is passed directly as a top-level value rather than
	 * as a lambdaN member. This one draws the settings icon.
	 */
	internal val `lambda-13`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-866537531,
		false,
		ComposableSingletonsProfileScreenKtClosure5,
	) as Function2<Composer, Int, Unit>

	/**
	 * Shows the account settings label inside a column.
	 */
	internal val `lambda-14`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
		1737816179,
		false,
		ComposableSingletonsProfileScreenKtClosure6,
	) as Function3<ColumnScope, Composer, Int, Unit>

	/**
	 * Row-scoped pair for the inactive-membership alert: this one renders the action text, and
	 * lambda-16 renders the cancel text.
	 */
	internal val `lambda-15`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
		930997465,
		false,
		ComposableSingletonsProfileScreenKtClosure7,
	) as Function3<RowScope, Composer, Int, Unit>

	internal val `lambda-16`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
		496491867,
		false,
		ComposableSingletonsProfileScreenKtClosure8,
	) as Function3<RowScope, Composer, Int, Unit>

	/**
	 * Renders the body text of the inactive-membership alert.
	 */
	internal val `lambda-17`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		2011583329,
		false,
		ComposableSingletonsProfileScreenKtClosure9,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-18`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		1006878551,
		false,
		ComposableSingletonsProfileScreenKtClosure10.lambda10,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-19`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		-1743592965,
		false,
		ComposableSingletonsProfileScreenKtClosure11.lambda11,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-20`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		921399518,
		false,
		ComposableSingletonsProfileScreenKtClosure13.lambda13,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-21`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		732515861,
		false,
		ComposableSingletonsProfileScreenKtClosure14.lambda14,
	) as Function2<Composer, Int, Unit>

	internal val `lambda-22`: Function2<Composer, Int, Unit> = composableLambdaInstance(
		850899495,
		false,
		ComposableSingletonsProfileScreenKtClosure15.lambda15,
	) as Function2<Composer, Int, Unit>
}
