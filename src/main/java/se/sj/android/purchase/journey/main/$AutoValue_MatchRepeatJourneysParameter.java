package se.sj.android.purchase.journey.main;

import androidx.annotation.Nullable;
import com.melsanor.apputils.common.collect.ImmutableList;
import java.time.LocalDate;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

// AutoValue's generated base of MatchRepeatJourneysParameter (written as the generator would write it).
abstract class $AutoValue_MatchRepeatJourneysParameter extends MatchRepeatJourneysParameter {

  private final ImmutableList<LocalDate> selectedOutboundDates;
  private final JourneyDetails templateOutboundJourneyDetails;
  private final JourneyDetails templateReturnJourneyDetails;
  private final RequiredBasicObject departureLocation;
  private final RequiredBasicObject arrivalLocation;
  private final ImmutableList<Traveller> travellers;
  private final String companyContractKey;
  private final String promotionCode;

  $AutoValue_MatchRepeatJourneysParameter(
      ImmutableList<LocalDate> selectedOutboundDates,
      JourneyDetails templateOutboundJourneyDetails,
      @Nullable JourneyDetails templateReturnJourneyDetails,
      RequiredBasicObject departureLocation,
      RequiredBasicObject arrivalLocation,
      ImmutableList<Traveller> travellers,
      @Nullable String companyContractKey,
      @Nullable String promotionCode) {
    if (selectedOutboundDates == null) {
      throw new NullPointerException("Null selectedOutboundDates");
    }
    this.selectedOutboundDates = selectedOutboundDates;
    if (templateOutboundJourneyDetails == null) {
      throw new NullPointerException("Null templateOutboundJourneyDetails");
    }
    this.templateOutboundJourneyDetails = templateOutboundJourneyDetails;
    this.templateReturnJourneyDetails = templateReturnJourneyDetails;
    if (departureLocation == null) {
      throw new NullPointerException("Null departureLocation");
    }
    this.departureLocation = departureLocation;
    if (arrivalLocation == null) {
      throw new NullPointerException("Null arrivalLocation");
    }
    this.arrivalLocation = arrivalLocation;
    if (travellers == null) {
      throw new NullPointerException("Null travellers");
    }
    this.travellers = travellers;
    this.companyContractKey = companyContractKey;
    this.promotionCode = promotionCode;
  }

  @Override
  public ImmutableList<LocalDate> selectedOutboundDates() {
    return selectedOutboundDates;
  }

  @Override
  public JourneyDetails templateOutboundJourneyDetails() {
    return templateOutboundJourneyDetails;
  }

  @Nullable
  @Override
  public JourneyDetails templateReturnJourneyDetails() {
    return templateReturnJourneyDetails;
  }

  @Override
  public RequiredBasicObject departureLocation() {
    return departureLocation;
  }

  @Override
  public RequiredBasicObject arrivalLocation() {
    return arrivalLocation;
  }

  @Override
  public ImmutableList<Traveller> travellers() {
    return travellers;
  }

  @Nullable
  @Override
  public String companyContractKey() {
    return companyContractKey;
  }

  @Nullable
  @Override
  public String promotionCode() {
    return promotionCode;
  }

  @Override
  public String toString() {
    return "MatchRepeatJourneysParameter{"
        + "selectedOutboundDates=" + selectedOutboundDates + ", "
        + "templateOutboundJourneyDetails=" + templateOutboundJourneyDetails + ", "
        + "templateReturnJourneyDetails=" + templateReturnJourneyDetails + ", "
        + "departureLocation=" + departureLocation + ", "
        + "arrivalLocation=" + arrivalLocation + ", "
        + "travellers=" + travellers + ", "
        + "companyContractKey=" + companyContractKey + ", "
        + "promotionCode=" + promotionCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MatchRepeatJourneysParameter) {
      MatchRepeatJourneysParameter that = (MatchRepeatJourneysParameter) o;
      return this.selectedOutboundDates.equals(that.selectedOutboundDates())
          && this.templateOutboundJourneyDetails.equals(that.templateOutboundJourneyDetails())
          && (this.templateReturnJourneyDetails == null ? that.templateReturnJourneyDetails() == null : this.templateReturnJourneyDetails.equals(that.templateReturnJourneyDetails()))
          && this.departureLocation.equals(that.departureLocation())
          && this.arrivalLocation.equals(that.arrivalLocation())
          && this.travellers.equals(that.travellers())
          && (this.companyContractKey == null ? that.companyContractKey() == null : this.companyContractKey.equals(that.companyContractKey()))
          && (this.promotionCode == null ? that.promotionCode() == null : this.promotionCode.equals(that.promotionCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= selectedOutboundDates.hashCode();
    h$ *= 1000003;
    h$ ^= templateOutboundJourneyDetails.hashCode();
    h$ *= 1000003;
    h$ ^= (templateReturnJourneyDetails == null) ? 0 : templateReturnJourneyDetails.hashCode();
    h$ *= 1000003;
    h$ ^= departureLocation.hashCode();
    h$ *= 1000003;
    h$ ^= arrivalLocation.hashCode();
    h$ *= 1000003;
    h$ ^= travellers.hashCode();
    h$ *= 1000003;
    h$ ^= (companyContractKey == null) ? 0 : companyContractKey.hashCode();
    h$ *= 1000003;
    h$ ^= (promotionCode == null) ? 0 : promotionCode.hashCode();
    return h$;
  }

  static final class Builder extends MatchRepeatJourneysParameter.Builder {
    private ImmutableList<LocalDate> selectedOutboundDates;
    private JourneyDetails templateOutboundJourneyDetails;
    private JourneyDetails templateReturnJourneyDetails;
    private RequiredBasicObject departureLocation;
    private RequiredBasicObject arrivalLocation;
    private ImmutableList<Traveller> travellers;
    private String companyContractKey;
    private String promotionCode;
    Builder() {
    }
    @Override
    public MatchRepeatJourneysParameter.Builder selectedOutboundDates(ImmutableList<LocalDate> selectedOutboundDates) {
      if (selectedOutboundDates == null) {
        throw new NullPointerException("Null selectedOutboundDates");
      }
      this.selectedOutboundDates = selectedOutboundDates;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder templateOutboundJourneyDetails(JourneyDetails templateOutboundJourneyDetails) {
      if (templateOutboundJourneyDetails == null) {
        throw new NullPointerException("Null templateOutboundJourneyDetails");
      }
      this.templateOutboundJourneyDetails = templateOutboundJourneyDetails;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder templateReturnJourneyDetails(@Nullable JourneyDetails templateReturnJourneyDetails) {
      this.templateReturnJourneyDetails = templateReturnJourneyDetails;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder departureLocation(RequiredBasicObject departureLocation) {
      if (departureLocation == null) {
        throw new NullPointerException("Null departureLocation");
      }
      this.departureLocation = departureLocation;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder arrivalLocation(RequiredBasicObject arrivalLocation) {
      if (arrivalLocation == null) {
        throw new NullPointerException("Null arrivalLocation");
      }
      this.arrivalLocation = arrivalLocation;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder travellers(ImmutableList<Traveller> travellers) {
      if (travellers == null) {
        throw new NullPointerException("Null travellers");
      }
      this.travellers = travellers;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder companyContractKey(@Nullable String companyContractKey) {
      this.companyContractKey = companyContractKey;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter.Builder promotionCode(@Nullable String promotionCode) {
      this.promotionCode = promotionCode;
      return this;
    }
    @Override
    public MatchRepeatJourneysParameter build() {
      String missing = "";
      if (this.selectedOutboundDates == null) {
        missing += " selectedOutboundDates";
      }
      if (this.templateOutboundJourneyDetails == null) {
        missing += " templateOutboundJourneyDetails";
      }
      if (this.departureLocation == null) {
        missing += " departureLocation";
      }
      if (this.arrivalLocation == null) {
        missing += " arrivalLocation";
      }
      if (this.travellers == null) {
        missing += " travellers";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MatchRepeatJourneysParameter(
          this.selectedOutboundDates,
          this.templateOutboundJourneyDetails,
          this.templateReturnJourneyDetails,
          this.departureLocation,
          this.arrivalLocation,
          this.travellers,
          this.companyContractKey,
          this.promotionCode);
    }
  }

}
