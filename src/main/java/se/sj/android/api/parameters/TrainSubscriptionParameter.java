/*
 * Immutable value describing a train subscription for a device. It holds whether the subscription
 * is automatic and enabled, the departure date, the station ids, the train number, and the ticket
 * and traveller ids. Instances come from create and are serialized through the Moshi adapter
 * returned by jsonAdapter.
 */
package se.sj.android.api.parameters;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.threeten.bp.ZonedDateTime;

import se.sj.android.api.annotations.RouteSubscriptionDateTime;

@AutoValue
public abstract class TrainSubscriptionParameter {
    public abstract boolean automatic();

    @RouteSubscriptionDateTime
    public abstract ZonedDateTime departureDate();

    public abstract String deviceID();
    public abstract String deviceType();
    public abstract boolean enabled();
    public abstract String fromStationID();
    public abstract String ticketID();
    public abstract String toStationID();
    public abstract String trainNumber();
    public abstract String travellerID();

    public static TrainSubscriptionParameter create(boolean automatic, ZonedDateTime departureDate, String deviceID, String deviceType, boolean enabled, String fromStationID, String ticketID, String toStationID, String trainNumber, String travellerID) {
        return new AutoValue_TrainSubscriptionParameter(automatic, departureDate, deviceID, deviceType, enabled, fromStationID, toStationID, trainNumber, travellerID, ticketID);
    }

    public static JsonAdapter<TrainSubscriptionParameter> jsonAdapter(Moshi moshi) {
        // Builds the adapter directly instead of asking moshi for it. The moshi instance is still
        // passed in, so nested properties such as the departure date can use its registered
        // adapters.
        return new AutoValue_TrainSubscriptionParameter.MoshiJsonAdapter(moshi);
    }
}
