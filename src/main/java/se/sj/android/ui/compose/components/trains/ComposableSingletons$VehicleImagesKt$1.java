/*
 * Singleton function object that draws VehicleImages with a one-item list of
 * VehicleImageState.Companion.getOriginalX2000(). The untyped invoke casts the composer, unboxes
 * the change flags, passes both to the typed invoke and returns Unit.
 */
package se.sj.android.ui.compose.components.trains;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$VehicleImagesKt$1 implements Function2 {
    public static final ComposableSingletons$VehicleImagesKt$1 INSTANCE = new ComposableSingletons$VehicleImagesKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when the flags masked with 0xb equal 2 and the composer reports
        // skipping. For example, changed 2 gives 2 & 0xb = 2 and can skip, while changed 3 gives 3
        // and always draws.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VehicleImagesKt.VehicleImages__jt2gSs(null,
                    CollectionsKt.listOf(VehicleImageState.Companion.getOriginalX2000()), false, 0.0F, composer, 48, 13);
        }
    }
}
