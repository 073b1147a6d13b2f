/*
 * Stateless singleton combiner that ORs two to nine Boolean values, so it fits wherever RxJava
 * expects a BiFunction or a Function3 to Function9, such as the combiner of combineLatest or zip.
 * The private constructor leaves INSTANCE as the only object.
 */
package se.sj.android.util;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;
import io.reactivex.functions.Function7;
import io.reactivex.functions.Function8;
import io.reactivex.functions.Function9;

/**
 * Object for combining two to nine Boolean values in rx functions via 'or'.
 */
public class OrFunction implements
        BiFunction<Boolean, Boolean, Boolean>,
        Function3<Boolean, Boolean, Boolean, Boolean>,
        Function4<Boolean, Boolean, Boolean, Boolean, Boolean>,
        Function5<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>,
        Function6<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>,
        Function7<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>,
        Function8<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>,
        Function9<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {

    public static final OrFunction INSTANCE = new OrFunction();

    private OrFunction() {
        // No instance
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2) {
        // Unboxing with a short-circuit OR stops at the first true: apply(true, null) returns
        // true, while apply(false, null) throws NullPointerException. Every overload below follows
        // the same rule.
        return p1 || p2;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3) {
        return p1 || p2 || p3;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4) {
        return p1 || p2 || p3 || p4;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5) {
        return p1 || p2 || p3 || p4 || p5;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5, Boolean p6) {
        return p1 || p2 || p3 || p4 || p5 || p6;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5, Boolean p6, Boolean p7) {
        return p1 || p2 || p3 || p4 || p5 || p6 || p7;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5, Boolean p6, Boolean p7, Boolean p8) {
        return p1 || p2 || p3 || p4 || p5 || p6 || p7 || p8;
    }

    @Override
    public Boolean apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5, Boolean p6, Boolean p7, Boolean p8, Boolean p9) {
        // With nine inputs, the result is false only when all nine are false.
        return p1 || p2 || p3 || p4 || p5 || p6 || p7 || p8 || p9;
    }
}
