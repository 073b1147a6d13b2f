/*
 * Concrete, parcelable form of MatchRepeatJourneysParameter. Its constructor hands all eight
 * values to the abstract base, which null-checks the required ones. Writing to a Parcel and
 * reading back through CREATOR are both handled by
 * PaperParcelAutoValue_MatchRepeatJourneysParameter. The builder's build creates instances of this
 * class.
 */
package se.sj.android.purchase.journey.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;

import org.threeten.bp.LocalDate;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

@PaperParcel
final class AutoValue_MatchRepeatJourneysParameter extends $AutoValue_MatchRepeatJourneysParameter {

  /**
   * Android looks up this public static CREATOR when unparceling, for example when the activity
   * reads its intent extra.
   */
  public static final Parcelable.Creator<AutoValue_MatchRepeatJourneysParameter> CREATOR = PaperParcelAutoValue_MatchRepeatJourneysParameter.CREATOR;

  AutoValue_MatchRepeatJourneysParameter(
      ImmutableList<LocalDate> selectedOutboundDates,
      JourneyDetails templateOutboundJourneyDetails,
      JourneyDetails templateReturnJourneyDetails,
      RequiredBasicObject departureLocation,
      RequiredBasicObject arrivalLocation,
      ImmutableList<Traveller> travellers,
      String companyContractKey,
      String promotionCode) {
    super(selectedOutboundDates, templateOutboundJourneyDetails, templateReturnJourneyDetails, departureLocation, arrivalLocation, travellers, companyContractKey, promotionCode);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_MatchRepeatJourneysParameter.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no special contents such as file descriptors.
    return 0;
  }
}
