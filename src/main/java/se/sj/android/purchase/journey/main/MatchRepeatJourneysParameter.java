// Stand-in written from its users (the purchase/journey/main adapter/screens that name it): a class of purchase/journey/main (the source file is missing).
package se.sj.android.purchase.journey.main;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.melsanor.apputils.common.collect.ImmutableList;

import java.time.LocalDate;

import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

/**
 * What finding the matching journeys of a repeat booking starts from: the picked outbound dates,
 * the journeys booked as templates, the stations, the travellers, a company contract and a
 * promotion code.
 */
@AutoValue
public abstract class MatchRepeatJourneysParameter implements Parcelable {

    public abstract ImmutableList<LocalDate> selectedOutboundDates();

    public abstract JourneyDetails templateOutboundJourneyDetails();

    @Nullable
    public abstract JourneyDetails templateReturnJourneyDetails();

    public abstract RequiredBasicObject departureLocation();

    public abstract RequiredBasicObject arrivalLocation();

    public abstract ImmutableList<Traveller> travellers();

    @Nullable
    public abstract String companyContractKey();

    @Nullable
    public abstract String promotionCode();

    public static Builder builder() {
        return new $AutoValue_MatchRepeatJourneysParameter.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder selectedOutboundDates(ImmutableList<LocalDate> selectedOutboundDates);

        public abstract Builder templateOutboundJourneyDetails(JourneyDetails templateOutboundJourneyDetails);

        public abstract Builder templateReturnJourneyDetails(@Nullable JourneyDetails templateReturnJourneyDetails);

        public abstract Builder departureLocation(RequiredBasicObject departureLocation);

        public abstract Builder arrivalLocation(RequiredBasicObject arrivalLocation);

        public abstract Builder travellers(ImmutableList<Traveller> travellers);

        public abstract Builder companyContractKey(@Nullable String companyContractKey);

        public abstract Builder promotionCode(@Nullable String promotionCode);

        public abstract MatchRepeatJourneysParameter build();
    }
}
