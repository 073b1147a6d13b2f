/*
 * Defines the string values allowed for an order-items query's type, period, payment and
 * cancellation filters, with source-only annotations that let lint check arguments against them.
 * Subclasses supply the four values, and asQueryMap turns them into request query parameters.
 */
package se.sj.android.api.parameters;

import androidx.annotation.StringDef;
import androidx.collection.ArrayMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public abstract class OrderItemsParameter {

    public static final String TYPE_TRAVEL = "TRAVEL";
    public static final String TYPE_MULTI_RIDE = "MULTI_RIDE";
    public static final String TYPE_ALL = "ALL";

    /**
     * With SOURCE retention these checks exist only at compile time, so any string still reaches
     * the query map at runtime.
     */
    @StringDef(value = {
            TYPE_TRAVEL,
            TYPE_MULTI_RIDE,
            TYPE_ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final String PERIOD_FUTURE = "FUTURE";
    public static final String PERIOD_PAST = "PAST";
    public static final String PERIOD_ALL = "ALL";

    @StringDef(value = {
            PERIOD_FUTURE,
            PERIOD_PAST,
            PERIOD_ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Period {
    }

    public static final String PAYMENT_PAID = "PAID";
    public static final String PAYMENT_NOT_PAID = "NOT_PAID";

    /**
     * TYPE_ALL also holds "ALL", so payment accepts "ALL" as well as PAID and NOT_PAID.
     */
    @StringDef(value = {
            PAYMENT_PAID,
            PAYMENT_NOT_PAID,
            TYPE_ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Payment {
    }

    public static final String CANCELLATION_CANCELLED = "CANCELLED";
    public static final String CANCELLATION_NOT_CANCELLED = "NOT_CANCELLED";
    public static final String CANCELLATION_ALL = "ALL";

    @StringDef(value = {
            CANCELLATION_CANCELLED,
            CANCELLATION_NOT_CANCELLED,
            CANCELLATION_ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Cancellation {
    }

    protected abstract String type();

    public abstract String period();

    public abstract String payment();

    public abstract String cancellation();

    /**
     * Builds a map with exactly four keys, and the method is final so subclasses cannot change
     * them. For the multi-ride defaults the map is type=MULTI_RIDE, period=ALL, payment=PAID,
     * cancellation=NOT_CANCELLED.
     */
    public final Map<String, String> asQueryMap() {
        // A capacity of 4 matches the four entries put below.
        Map<String, String> map = new ArrayMap<>(4);
        map.put("type", type());
        map.put("period", period());
        map.put("payment", payment());
        map.put("cancellation", cancellation());
        return map;
    }

}
