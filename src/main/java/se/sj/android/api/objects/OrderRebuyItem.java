/*
 * Pairs an itinerary key with a consumer id.
 */
package se.sj.android.api.objects;

import com.google.gson.annotations.SerializedName;

public class OrderRebuyItem extends AbsObject {
    /**
     * Gson uses the JSON name serviceGroupItemKey for this field.
     */
    @SerializedName("serviceGroupItemKey")
    public ItineraryKey itineraryKey;
    public String consumerId;
}
