/*
 * Picks the concrete ServiceGroup type from the detailType string, then lets the Gson context
 * deserialize the same JSON object as that type.
 */
package se.sj.android.api.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import se.sj.android.api.objects.Order;

/**
 * Selects the appropriate ServiceGroup subclass to deserialize based on its detailType property.
 */
public class ServiceGroupDeserializer implements JsonDeserializer<Order.ServiceGroup> {

    @Override
    public Order.ServiceGroup deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonServiceGroup = json.getAsJsonObject();
        final Order.ServiceGroup serviceGroup;
        // If detailType is absent, get returns null and getAsString throws NullPointerException;
        // if json is not an object, getAsJsonObject throws IllegalStateException.
        switch (jsonServiceGroup.get("detailType").getAsString()) {
            case "TRAVEL":
                serviceGroup = context.deserialize(jsonServiceGroup, Order.Journey.class);
                break;
            case "MULTIRIDE":
                serviceGroup = context.deserialize(jsonServiceGroup, Order.Multiride.class);
                break;
            // Any other detailType gives a null service group rather than an error.
            default:
                serviceGroup = null;
        }
        return serviceGroup;
    }

}
