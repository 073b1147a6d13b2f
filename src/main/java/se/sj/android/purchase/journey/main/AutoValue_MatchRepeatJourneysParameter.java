package se.sj.android.purchase.journey.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import com.melsanor.apputils.common.collect.ImmutableList;
import java.time.LocalDate;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import paperparcel.PaperParcel;

// AutoValue's generated class of MatchRepeatJourneysParameter, Parcelable through PaperParcel (written as the generator would write it).
@PaperParcel
final class AutoValue_MatchRepeatJourneysParameter extends $AutoValue_MatchRepeatJourneysParameter {

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<AutoValue_MatchRepeatJourneysParameter> CREATOR = PaperParcelAutoValue_MatchRepeatJourneysParameter.CREATOR;

  AutoValue_MatchRepeatJourneysParameter(
      ImmutableList<LocalDate> selectedOutboundDates,
      JourneyDetails templateOutboundJourneyDetails,
      @Nullable JourneyDetails templateReturnJourneyDetails,
      RequiredBasicObject departureLocation,
      RequiredBasicObject arrivalLocation,
      ImmutableList<Traveller> travellers,
      @Nullable String companyContractKey,
      @Nullable String promotionCode) {
    super(selectedOutboundDates, templateOutboundJourneyDetails, templateReturnJourneyDetails, departureLocation, arrivalLocation, travellers, companyContractKey, promotionCode);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_MatchRepeatJourneysParameter.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
