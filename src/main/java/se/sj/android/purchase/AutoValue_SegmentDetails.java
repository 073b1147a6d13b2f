/*
 * Parcelable value holding one segment's purchase details: compartment property and type,
 * traditional placement, transport and blocked seats, placement, available and selected option
 * maps, added price, seat-map state and two flags. The constructor passes all twelve values to the
 * superclass unchanged. Flattening to a Parcel and rebuilding from one are both handed to
 * PaperParcelAutoValue_SegmentDetails, whose CREATOR and writeToParcel must stay in step.
 */
package se.sj.android.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;

import paperparcel.PaperParcel;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

@PaperParcel
 final class AutoValue_SegmentDetails extends $AutoValue_SegmentDetails {

    /**
     * Android finds this static field by name when unparcelling, so it must stay public and be
     * named CREATOR; it reuses the helper's creator.
     */
    public static final Parcelable.Creator<AutoValue_SegmentDetails> CREATOR = PaperParcelAutoValue_SegmentDetails.CREATOR;

    AutoValue_SegmentDetails(
        BasicObject compartmentProperty,
        TraditionalPlacementParameter traditionalPlacement,
        Transport transport,
        TransportBlockedSeats transportBlockedSeats,
        Placement placement,
        ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions,
        ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions,
        Price addedPrice,
        String compartmentType,
        boolean hasSeenOptionsAndPlacements,
        SeatmapState seatmapState, boolean mustChangePlacement) {
        super(compartmentProperty, traditionalPlacement, transport, transportBlockedSeats, placement, availableOptions, selectedOptions, addedPrice, compartmentType, hasSeenOptionsAndPlacements, seatmapState, mustChangePlacement);
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        PaperParcelAutoValue_SegmentDetails.writeToParcel(this, out, flags);
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the flattened form.
     */
    @Override public int describeContents() {
        return 0;
    }

}
