/*
 * Holds a ticket URL, a distribution type and a list of entries, each tied to an ItineraryKey and
 * flagged as distributable or not.
 */
package se.sj.android.api.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class ImmediateDistributions extends AbsObject {

    public String ticketUrl;
    public String distributionType;
    public List<ImmediateDistribution> immediateDistributions;

    public static class ImmediateDistribution extends AbsObject {

        /**
         * Gson fills this field from the JSON key serviceGroupItemKey.
         */
        @SerializedName("serviceGroupItemKey")
        public ItineraryKey itineraryKey;
        public String consumerId;
        public boolean possibleToDistribute;
    }
}
