package se.sj.android.util.animation;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

/**
 * {@link LambdaProperty} with pre-set Float value type.
 *
 * @param <T> type of property target (on which the property is being activated).
 */
public class FloatProperty<T> extends LambdaProperty<T, Float> {

    /**
     * Write-only: calling get throws UnsupportedOperationException, so animations need an explicit
     * start value.
     */
    public FloatProperty(String name, BiConsumer<T, Float> setter) {
        super(Float.class, name, setter);
    }

    public FloatProperty(String name, BiConsumer<T, Float> setter, Function<T, Float> getter) {
        super(Float.class, name, setter, getter);
    }
}
