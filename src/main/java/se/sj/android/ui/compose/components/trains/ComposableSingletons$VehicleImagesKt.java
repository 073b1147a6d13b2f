/*
 * Exposes nine static Function2 fields. Each is built once, at class initialization, by passing
 * one sibling object's INSTANCE and a distinct integer key to
 * ComposableLambdaKt.composableLambdaInstance. The getters hand these shared wrappers to callers,
 * so every caller of the same getter receives the same object until the field is reassigned. The
 * fields are public, static and not final, so any code can replace them. Each getter reads its
 * field at call time and therefore returns the latest assignment.
 */
package se.sj.android.ui.compose.components.trains;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared composable lambdas rendering VehicleImages with sample vehicle lists.
public final class ComposableSingletons$VehicleImagesKt {
    /**
     * Serves as the receiver for the getters. Because the fields are static, every receiver sees
     * the same nine values.
     */
    public static final ComposableSingletons$VehicleImagesKt INSTANCE = new ComposableSingletons$VehicleImagesKt();
    /**
     * lambda_1 and lambda_5 wrap different classes that make the same call, a one-item
     * getOriginalX2000() list. They therefore draw the same content while keeping separate keys,
     * so each key must stay distinct when fields are added or reordered.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1156557488,
            false, ComposableSingletons$VehicleImagesKt$1.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1300444021,
            false, ComposableSingletons$VehicleImagesKt$2.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_3 = (Function2) ComposableLambdaKt.composableLambdaInstance(-411797791,
            false, ComposableSingletons$VehicleImagesKt$3.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_4 = (Function2) ComposableLambdaKt.composableLambdaInstance(-535945432,
            false, ComposableSingletons$VehicleImagesKt$4.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_5 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1371292877,
            false, ComposableSingletons$VehicleImagesKt$5.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_6 = (Function2) ComposableLambdaKt.composableLambdaInstance(985779367,
            false, ComposableSingletons$VehicleImagesKt$6.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_7 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1332605333,
            false, ComposableSingletons$VehicleImagesKt$7.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_8 = (Function2) ComposableLambdaKt.composableLambdaInstance(-346963308,
            false, ComposableSingletons$VehicleImagesKt$8.INSTANCE);
    /**
     * lambda_9 wraps the seven-entry mixed list, which is the only list here that combines several
     * different states.
     */
    public static Function2<Composer, Integer, Unit> lambda_9 = (Function2) ComposableLambdaKt.composableLambdaInstance(-560621226,
            false, ComposableSingletons$VehicleImagesKt$9.INSTANCE);

    /**
     * Returns whatever lambda_1 holds at call time rather than a copy taken at initialization. The
     * same holds for each getter below.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1$compose_components_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$compose_components_release() {
        return lambda_2;
    }

    public final Function2<Composer, Integer, Unit> getLambda_3$compose_components_release() {
        return lambda_3;
    }

    public final Function2<Composer, Integer, Unit> getLambda_4$compose_components_release() {
        return lambda_4;
    }

    public final Function2<Composer, Integer, Unit> getLambda_5$compose_components_release() {
        return lambda_5;
    }

    public final Function2<Composer, Integer, Unit> getLambda_6$compose_components_release() {
        return lambda_6;
    }

    public final Function2<Composer, Integer, Unit> getLambda_7$compose_components_release() {
        return lambda_7;
    }

    public final Function2<Composer, Integer, Unit> getLambda_8$compose_components_release() {
        return lambda_8;
    }

    public final Function2<Composer, Integer, Unit> getLambda_9$compose_components_release() {
        return lambda_9;
    }
}
