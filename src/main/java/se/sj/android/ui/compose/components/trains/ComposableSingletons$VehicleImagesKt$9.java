/*
 * Singleton function object that draws VehicleImages with seven mixed states in a fixed order.
 * getTaxi() appears at both the first and the sixth position. The untyped invoke unboxes its
 * arguments and calls the typed invoke.
 */
package se.sj.android.ui.compose.components.trains;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$VehicleImagesKt$9 implements Function2 {
    public static final ComposableSingletons$VehicleImagesKt$9 INSTANCE = new ComposableSingletons$VehicleImagesKt$9();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skipping applies only when the masked flags equal 2 and the composer is skipping.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The order is kept exactly as written: getTaxi(), getOriginalX2000(), getInterCity(),
            // getLokvagn(), getUnknown(), getTaxi() and getFerry(). The repeated getTaxi() stays
            // as two separate entries.
            VehicleImagesKt.VehicleImages__jt2gSs(null,
                    CollectionsKt.listOf(new VehicleImageState[]{VehicleImageState.Companion.getTaxi(),
                    VehicleImageState.Companion.getOriginalX2000(), VehicleImageState.Companion.getInterCity(),
                    VehicleImageState.Companion.getLokvagn(), VehicleImageState.Companion.getUnknown(),
                    VehicleImageState.Companion.getTaxi(), VehicleImageState.Companion.getFerry()}), false, 0.0F,
                    composer, 48, 13);
        }
    }
}
