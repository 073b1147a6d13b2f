/*
 * Rebuilds a MatchRepeatJourneysParameter from a Parcel and writes one back into a Parcel, one
 * property at a time through type adapters. The Parcel has no field names or tags, so
 * createFromParcel must read the eight values in exactly the order writeToParcel writes them. Both
 * journey details share one adapter, and so do both locations. A swap in only one of the two
 * methods would give no error: the outbound and return values, or the departure and arrival
 * values, would silently change places.
 */
package se.sj.android.purchase.journey.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;

import org.threeten.bp.LocalDate;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.parcels.adapters.ImmutableListTypeAdapter;
import se.sj.android.parcels.adapters.ThreeTenLocalDateTypeAdapter;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

final class PaperParcelAutoValue_MatchRepeatJourneysParameter {
  /**
   * Reads and writes the list of selected dates by applying the ThreeTen LocalDate adapter to each
   * element.
   */
  static final TypeAdapter<ImmutableList<LocalDate>> LOCAL_DATE_IMMUTABLE_LIST_TYPE_ADAPTER =
      new ImmutableListTypeAdapter<>(ThreeTenLocalDateTypeAdapter.INSTANCE);

  static final TypeAdapter<JourneyDetails> JOURNEY_DETAILS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<RequiredBasicObject> REQUIRED_BASIC_OBJECT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(RequiredBasicObject.CREATOR);

  static final TypeAdapter<Traveller> TRAVELLER_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * This list adapter wraps TRAVELLER_PARCELABLE_ADAPTER, which must be declared above it. Java
   * runs static initializers in textual order, so with the declarations swapped this would capture
   * a null element adapter.
   */
  static final TypeAdapter<ImmutableList<Traveller>> TRAVELLER_IMMUTABLE_LIST_TYPE_ADAPTER =
      new ImmutableListTypeAdapter<>(TRAVELLER_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<AutoValue_MatchRepeatJourneysParameter> CREATOR
      = new Parcelable.Creator<AutoValue_MatchRepeatJourneysParameter>() {
    @Override
    public AutoValue_MatchRepeatJourneysParameter createFromParcel(Parcel parcel) {
      // Outbound is read before return, and departure before arrival, mirroring the write order
      // below.
      ImmutableList<LocalDate> selectedOutboundDates =
          LOCAL_DATE_IMMUTABLE_LIST_TYPE_ADAPTER.readFromParcel(parcel);
      JourneyDetails templateOutboundJourneyDetails =
          JOURNEY_DETAILS_PARCELABLE_ADAPTER.readFromParcel(parcel);
      JourneyDetails templateReturnJourneyDetails =
          JOURNEY_DETAILS_PARCELABLE_ADAPTER.readFromParcel(parcel);
      RequiredBasicObject departureLocation =
          REQUIRED_BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      RequiredBasicObject arrivalLocation =
          REQUIRED_BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      ImmutableList<Traveller> travellers =
          TRAVELLER_IMMUTABLE_LIST_TYPE_ADAPTER.readFromParcel(parcel);
      String companyContractKey = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String promotionCode = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new AutoValue_MatchRepeatJourneysParameter(selectedOutboundDates, templateOutboundJourneyDetails, templateReturnJourneyDetails, departureLocation, arrivalLocation, travellers, companyContractKey, promotionCode);
    }

    @Override
    public AutoValue_MatchRepeatJourneysParameter[] newArray(int size) {
      // Parcelable.Creator contract: returns an array of the requested size with every slot null.
      return new AutoValue_MatchRepeatJourneysParameter[size];
    }
  };

  /**
   * Holds only static members and is never instantiated.
   */
  private PaperParcelAutoValue_MatchRepeatJourneysParameter() {}

  static void writeToParcel(
      AutoValue_MatchRepeatJourneysParameter value,
      Parcel dest, int flags) {
    LOCAL_DATE_IMMUTABLE_LIST_TYPE_ADAPTER.writeToParcel(value.selectedOutboundDates(), dest, flags);
    JOURNEY_DETAILS_PARCELABLE_ADAPTER.writeToParcel(value.templateOutboundJourneyDetails(), dest, flags);
    JOURNEY_DETAILS_PARCELABLE_ADAPTER.writeToParcel(value.templateReturnJourneyDetails(), dest, flags);
    REQUIRED_BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.departureLocation(), dest, flags);
    REQUIRED_BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.arrivalLocation(), dest, flags);
    TRAVELLER_IMMUTABLE_LIST_TYPE_ADAPTER.writeToParcel(value.travellers(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.companyContractKey(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.promotionCode(), dest, flags);
  }
}
