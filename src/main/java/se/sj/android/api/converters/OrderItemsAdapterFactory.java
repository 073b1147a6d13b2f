/*
 * Supplies a Gson adapter for OrderItems that writes them as one flat JSON array. It reads either
 * a flat array or an object that groups arrays under ride-category keys, merging every group into
 * a single OrderItems. Each element goes through Gson's OrderItem adapter, which is fetched when
 * the factory creates this adapter.
 */
package se.sj.android.api.converters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import se.sj.android.api.objects.OrderItem;
import se.sj.android.api.objects.OrderItems;

/**
 * Type adapter factory that handles the {@link OrderItems} data specifically.
 */
public class OrderItemsAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only plain Class types that are OrderItems or a subclass match; parameterized types and
        // other classes get null, so Gson tries other factories.
        if (type.getType() instanceof Class &&
                OrderItems.class.isAssignableFrom(type.getRawType())) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> adapter = (TypeAdapter<T>)
                    new OrderItemsAdapter(gson.getAdapter(OrderItem.class));
            return adapter;
        }
        return null;
    }

    private static class OrderItemsAdapter extends TypeAdapter<OrderItems> {

        private final TypeAdapter<OrderItem> mOrderItemTypeAdapter;

        public OrderItemsAdapter(TypeAdapter<OrderItem> orderItemTypeAdapter) {
            mOrderItemTypeAdapter = orderItemTypeAdapter;
        }

        @Override
        public void write(JsonWriter out, OrderItems value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.beginArray();
                for (OrderItem orderItem : value) {
                    mOrderItemTypeAdapter.write(out, orderItem);
                }
                out.endArray();
            }
        }

        @Override
        public OrderItems read(JsonReader in) throws IOException {
            // A top-level JSON null yields null rather than an empty OrderItems.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            final OrderItems orderItems = new OrderItems();

            // For example, [a, b] yields a then b, and {"SINGLE_RIDE": [a], "MULTI_RIDE_EXPIRED":
            // [b]} also yields a then b, following the order in which the keys appear.
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                readOrderItemsArray(in, orderItems);
            } else {
                in.beginObject();

                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "SINGLE_RIDE":
                        case "MULTI_RIDE_CURRENT":
                        case "MULTI_RIDE_UPCOMING":
                        case "MULTI_RIDE_EXPIRED":
                            readOrderItemsArray(in, orderItems);
                            break;
                        default:
                            // Unrecognized keys have their whole value skipped, so the reader
                            // lands on the next name.
                            in.skipValue();
                    }
                }

                in.endObject();
            }

            return orderItems;
        }

        /**
         * Appends each element of the array at the reader to orderItems; a JSON null is consumed
         * and adds nothing, so a null group counts as an empty one.
         */
        private void readOrderItemsArray(JsonReader in, OrderItems orderItems) throws IOException {
            if (in.peek() != JsonToken.NULL) {
                in.beginArray();
                while (in.hasNext()) {
                    OrderItem item = mOrderItemTypeAdapter.read(in);
                    orderItems.add(item);
                }
                in.endArray();
            } else {
                in.nextNull();
            }
        }

    }

}
