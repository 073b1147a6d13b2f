/*
 * Singleton function object that draws VehicleImages with eight entries, each of them
 * getOriginalX2000(). This is the longest single-state list in these objects. The untyped invoke
 * unboxes its arguments and calls the typed invoke.
 */
package se.sj.android.ui.compose.components.trains;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$VehicleImagesKt$4 implements Function2 {
    public static final ComposableSingletons$VehicleImagesKt$4 INSTANCE = new ComposableSingletons$VehicleImagesKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Only the masked-flags-equal-2 case combined with a skipping composer avoids building the
        // eight-element list. Every other flags value builds and draws it again.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Eight identical states are passed in order, and listOf keeps all eight of them.
            VehicleImagesKt.VehicleImages__jt2gSs(null,
                    CollectionsKt.listOf(new VehicleImageState[]{VehicleImageState.Companion.getOriginalX2000(),
                    VehicleImageState.Companion.getOriginalX2000(), VehicleImageState.Companion.getOriginalX2000(),
                    VehicleImageState.Companion.getOriginalX2000(), VehicleImageState.Companion.getOriginalX2000(),
                    VehicleImageState.Companion.getOriginalX2000(), VehicleImageState.Companion.getOriginalX2000(),
                    VehicleImageState.Companion.getOriginalX2000()}), false, 0.0F, composer, 48, 13);
        }
    }
}
