/*
 * Holds eight composable lambdas as single shared instances, each wrapped by
 * composableLambdaInstance under its own integer key, so every use refers to the same field value.
 * Four delegate to closure objects defined elsewhere. The other four each draw one StatusIndicator
 * with 16 dp of padding, taking its state from journeyStatusIndicatorState for one
 * JourneyStatusIndicatorType. Each inline body checks the composer's change flags before drawing
 * and skips its group when nothing has changed.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$StatusIndicatorKt` {
    /**
     * The first four entries pass a closure object instead of an inline body, so what they draw
     * depends only on that closure.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        22782018, false, ComposableSingletonsStatusIndicatorKtClosure,
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1856733459, false, ComposableSingletonsStatusIndicatorKtClosure2,
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        258480167, false, ComposableSingletonsStatusIndicatorKtClosure3,
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        769761051, false, ComposableSingletonsStatusIndicatorKtClosure4,
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -700347673, false, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                // This is the skip test: when the change flags masked with 0xb equal 2 and
                // composer.skipping is true, skipToGroupEnd keeps the earlier output and
                // StatusIndicator is not called.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state is built by calling the composable journeyStatusIndicatorState on
                    // the same composer, so it is computed each time this body runs rather than
                    // stored in the field.
                    StatusIndicator(
                        Modifier.padding(16.dp),
                        journeyStatusIndicatorState(JourneyStatusIndicatorType.NeutralNewInfo, composer, 6),
                        composer,
                        6,
                        0,
                    )
                }
            }
        },
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2085103502, false, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same layout as lambda-5; only the indicator type differs, here
                    // WarningNewInfo.
                    StatusIndicator(
                        Modifier.padding(16.dp),
                        journeyStatusIndicatorState(JourneyStatusIndicatorType.WarningNewInfo, composer, 6),
                        composer,
                        6,
                        0,
                    )
                }
            }
        },
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1624208380, false, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same layout again, with NeutralNewTime as the type.
                    StatusIndicator(
                        Modifier.padding(16.dp),
                        journeyStatusIndicatorState(JourneyStatusIndicatorType.NeutralNewTime, composer, 6),
                        composer,
                        6,
                        0,
                    )
                }
            }
        },
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -914589594, false, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In textColor, a state whose isTrafficInfoAvailable is false gets
                    // onSurfaceVariant text; whether this type sets that flag is decided by
                    // journeyStatusIndicatorState.
                    StatusIndicator(
                        Modifier.padding(16.dp),
                        journeyStatusIndicatorState(JourneyStatusIndicatorType.TrafficInfoNotAvailable, composer, 6),
                        composer,
                        6,
                        0,
                    )
                }
            }
        },
    ) as Function2<Composer, Int, Unit>
}
