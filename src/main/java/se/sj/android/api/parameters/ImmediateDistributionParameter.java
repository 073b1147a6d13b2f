/*
 * Represents one request to hand a ticket to a traveller, pairing an itinerary key (JSON name
 * "serviceGroupItemKey") with a consumer id.
 */
package se.sj.android.api.parameters;

import com.google.gson.annotations.SerializedName;

import se.sj.android.api.objects.ImmediateDistributions;
import se.sj.android.api.objects.ItineraryKey;

public class ImmediateDistributionParameter extends AbsParameter
{
    /**
     * Which ticket to distribute.
     */
    @SerializedName("serviceGroupItemKey")
    public ItineraryKey itineraryKey;

    /**
     * Which traveller to distribute the ticket to.
     */
    public String consumerId;

    /**
     * Starts as true; none of the constructors here changes it.
     */
    public boolean distribute = true;

    /**
     * Package-private so the parcel wrapper in this package can create an empty instance and fill
     * it.
     */
    ImmediateDistributionParameter()
    {
    }

    public ImmediateDistributionParameter(String consumerId, ItineraryKey itineraryKey)
    {
        this.consumerId = consumerId;
        this.itineraryKey = itineraryKey;
    }

    public ImmediateDistributionParameter(ImmediateDistributions.ImmediateDistribution immediateDistribution)
    {
        consumerId = immediateDistribution.consumerId;
        itineraryKey = immediateDistribution.itineraryKey;
    }
}
