/*
 * Singleton function object that draws VehicleImages with a one-item list of getOriginalX2000().
 * Its body is the same as the first object's, but it is wrapped under a separate key. The untyped
 * invoke unboxes its arguments and delegates to the typed invoke.
 */
package se.sj.android.ui.compose.components.trains;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$VehicleImagesKt$5 implements Function2 {
    public static final ComposableSingletons$VehicleImagesKt$5 INSTANCE = new ComposableSingletons$VehicleImagesKt$5();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped when changed & 0xb equals 2 and the composer is skipping; otherwise
        // it draws.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VehicleImagesKt.VehicleImages__jt2gSs(null,
                    CollectionsKt.listOf(VehicleImageState.Companion.getOriginalX2000()), false, 0.0F, composer, 48, 13);
        }
    }
}
