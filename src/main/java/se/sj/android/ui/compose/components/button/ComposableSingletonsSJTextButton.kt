/*
 * Holds six composable lambda instances, each built once when the object initialises and then
 * shared by every read of its property. Odd-numbered ones take a RowScope receiver plus the
 * Composer and an Int, and even-numbered ones take just the Composer and an Int. Each wraps a
 * closure object under a fixed key, with tracked set to false.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsSJTextButton {
    /**
     * The cast exposes the returned lambda instance under the three-argument function type, so it
     * can be passed wherever RowScope content is expected.
     */
    val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -1766214724,
        tracked = false,
        block = ComposableSingletonsSJTextButtonKtClosure,
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Same pattern without a receiver, for content slots that take no scope.
     */
    val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 723984016,
        tracked = false,
        block = ComposableSingletonsSJTextButtonKtClosure2,
    ) as Function2<Composer, Int, Unit>

    val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 190226991,
        tracked = false,
        block = ComposableSingletonsSJTextButtonKtClosure3,
    ) as Function3<RowScope, Composer, Int, Unit>

    val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1534893831,
        tracked = false,
        block = ComposableSingletonsSJTextButtonKtClosure4,
    ) as Function2<Composer, Int, Unit>

    val lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 906038653,
        tracked = false,
        block = ComposableSingletonsSJTextButtonKtClosure5,
    ) as Function3<RowScope, Composer, Int, Unit>

    val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1632654144,
        tracked = false,
        block = ComposableSingletonsSJTextButtonKtClosure6,
    ) as Function2<Composer, Int, Unit>
}
