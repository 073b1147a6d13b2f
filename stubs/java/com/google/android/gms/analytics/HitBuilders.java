// Stand-in for Google Analytics v4's hit builders (play-services-analytics), which no registry
// serves here: the builders the app fills, each collecting its hit's parameters into a map
// (ecommerce products and actions are dropped).
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Hit builders that gather parameters into a map under "&" keys; unlike Google Analytics, the stub
 * keeps no products or product action.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> mParams = new HashMap<>();

        @SuppressWarnings("unchecked")
        public final T set(String name, String value) {
            if (value == null) {
                mParams.remove(name);
            } else {
                mParams.put(name, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T setCustomMetric(int index, float metric) {
            return set("&cm" + index, Float.toString(metric));
        }

        /**
         * The action is dropped here, so build() lacks its fields; Google Analytics adds them to
         * the hit.
         */
        @SuppressWarnings("unchecked")
        public T setProductAction(ProductAction action) {
            return (T) this;
        }

        /**
         * The product is dropped here as well; Google Analytics lists it in the built hit.
         */
        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            set("&t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("&exd", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
