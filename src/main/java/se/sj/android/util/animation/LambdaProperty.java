package se.sj.android.util.animation;

import android.util.Property;

import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

/**
 * {@link Property} that is based on lambda expressions.
 *
 * @param <T> type of property target (on which the property is being activated).
 * @param <C> type of the value.
 */
public class LambdaProperty<T, C> extends Property<T, C> {
    private final BiConsumer<T, C> mSetter;
    private final Function<T, C> mGetter;

    /**
     * Creates a write-only property based on {@code setter}.
     * If used in a {@link android.animation.PropertyValuesHolder} this must be sided with a start-value.
     */
    public LambdaProperty(Class<C> type, final String name, BiConsumer<T, C> setter) {
        // The default getter throws, so a setter-only property fails loudly if it is ever read.
        this(type, name, setter, t -> { throw new UnsupportedOperationException("Property " + name + " is read-only"); });
    }

    /**
     * Creates a read-write property based on {@code getter} and {@code setter}.
     */
    public LambdaProperty(Class<C> type, String name, BiConsumer<T, C> setter, Function<T, C> getter) {
        super(type, name);
        mSetter = setter;
        mGetter = getter;
    }

    @Override
    public final C get(T object) {
        // Functions.apply is used because an RxJava Function may throw checked exceptions, which
        // Property.get cannot declare.
        return Functions.apply(mGetter, object);
    }

    @Override
    public final void set(T object, C value) {
        Functions.accept(mSetter, object, value);
    }
}
