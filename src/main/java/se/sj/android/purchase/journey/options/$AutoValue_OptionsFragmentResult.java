/*
 * Immutable value holder behind OptionsFragmentResult. It holds a service group key, an optional
 * journey token, placement, seat map state and added price, the picked options, an analytics
 * object and a set of seen rule warning messages as integers. The constructor null-checks the four
 * required properties: service group key, picked options, analytics and seen warnings. The nested
 * Builder turns the given map and set into ImmutableMap and ImmutableSet before storing them. Its
 * build method names all missing required properties together before creating
 * AutoValue_OptionsFragmentResult. equals, hashCode and toString use all eight properties in
 * declaration order.
 */
package se.sj.android.purchase.journey.options;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

abstract class $AutoValue_OptionsFragmentResult extends OptionsFragmentResult {

  private final ServiceGroupElementKey serviceGroupKey;
  @Nullable
  private final String journeyToken;
  @Nullable
  private final TraditionalPlacementParameter traditionalPlacement;
  @Nullable
  private final SeatmapState seatmapState;
  /**
   * Two levels of maps: integer keys map to immutable string-to-string maps, and the builder
   * converts only the outer map.
   */
  private final ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions;
  @Nullable
  private final Price addedPrice;
  private final PurchaseAnalytics analytics;
  private final ImmutableSet<Integer> seenRuleWarningMessages;

  $AutoValue_OptionsFragmentResult(
      ServiceGroupElementKey serviceGroupKey,
      @Nullable String journeyToken,
      @Nullable TraditionalPlacementParameter traditionalPlacement,
      @Nullable SeatmapState seatmapState,
      ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions,
      @Nullable Price addedPrice,
      PurchaseAnalytics analytics,
      ImmutableSet<Integer> seenRuleWarningMessages) {
    if (serviceGroupKey == null) {
      throw new NullPointerException("Null serviceGroupKey");
    }
    this.serviceGroupKey = serviceGroupKey;
    // Journey token, placement and seat map state have no null check and are stored as given, as
    // is the added price below.
    this.journeyToken = journeyToken;
    this.traditionalPlacement = traditionalPlacement;
    this.seatmapState = seatmapState;
    if (pickedOptions == null) {
      throw new NullPointerException("Null pickedOptions");
    }
    this.pickedOptions = pickedOptions;
    this.addedPrice = addedPrice;
    if (analytics == null) {
      throw new NullPointerException("Null analytics");
    }
    this.analytics = analytics;
    if (seenRuleWarningMessages == null) {
      throw new NullPointerException("Null seenRuleWarningMessages");
    }
    this.seenRuleWarningMessages = seenRuleWarningMessages;
  }

  @Override
  public ServiceGroupElementKey serviceGroupKey() {
    return serviceGroupKey;
  }

  @Nullable
  @Override
  public String journeyToken() {
    return journeyToken;
  }

  @Nullable
  @Override
  public TraditionalPlacementParameter traditionalPlacement() {
    return traditionalPlacement;
  }

  @Nullable
  @Override
  public SeatmapState seatmapState() {
    return seatmapState;
  }

  @Override
  public ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions() {
    return pickedOptions;
  }

  @Nullable
  @Override
  public Price addedPrice() {
    return addedPrice;
  }

  @Override
  public PurchaseAnalytics analytics() {
    return analytics;
  }

  @Override
  public ImmutableSet<Integer> seenRuleWarningMessages() {
    return seenRuleWarningMessages;
  }

  @Override
  public String toString() {
    return "OptionsFragmentResult{"
        + "serviceGroupKey=" + serviceGroupKey + ", "
        + "journeyToken=" + journeyToken + ", "
        + "traditionalPlacement=" + traditionalPlacement + ", "
        + "seatmapState=" + seatmapState + ", "
        + "pickedOptions=" + pickedOptions + ", "
        + "addedPrice=" + addedPrice + ", "
        + "analytics=" + analytics + ", "
        + "seenRuleWarningMessages=" + seenRuleWarningMessages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any OptionsFragmentResult and reads the other side through its accessors. Each
    // optional field matches when both sides are null or both are equal, and required fields
    // compare directly.
    if (o instanceof OptionsFragmentResult) {
      OptionsFragmentResult that = (OptionsFragmentResult) o;
      return this.serviceGroupKey.equals(that.serviceGroupKey())
          && (this.journeyToken == null ? that.journeyToken() == null : this.journeyToken.equals(that.journeyToken()))
          && (this.traditionalPlacement == null ? that.traditionalPlacement() == null : this.traditionalPlacement.equals(that.traditionalPlacement()))
          && (this.seatmapState == null ? that.seatmapState() == null : this.seatmapState.equals(that.seatmapState()))
          && this.pickedOptions.equals(that.pickedOptions())
          && (this.addedPrice == null ? that.addedPrice() == null : this.addedPrice.equals(that.addedPrice()))
          && this.analytics.equals(that.analytics())
          && this.seenRuleWarningMessages.equals(that.seenRuleWarningMessages());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same folding as the other value classes: for each field in order, multiply by 1000003 and
    // XOR in its hash, with 0 for null. So two results differing only in a null versus missing
    // journey token hash the same only when the token is null on both.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= serviceGroupKey.hashCode();
    h$ *= 1000003;
    h$ ^= (journeyToken == null) ? 0 : journeyToken.hashCode();
    h$ *= 1000003;
    h$ ^= (traditionalPlacement == null) ? 0 : traditionalPlacement.hashCode();
    h$ *= 1000003;
    h$ ^= (seatmapState == null) ? 0 : seatmapState.hashCode();
    h$ *= 1000003;
    h$ ^= pickedOptions.hashCode();
    h$ *= 1000003;
    h$ ^= (addedPrice == null) ? 0 : addedPrice.hashCode();
    h$ *= 1000003;
    h$ ^= analytics.hashCode();
    h$ *= 1000003;
    h$ ^= seenRuleWarningMessages.hashCode();
    return h$;
  }

  /**
   * Mutable collector with no checks until build, except that the serviceGroupKey and analytics
   * setters throw NullPointerException on null right away.
   */
  static final class Builder extends OptionsFragmentResult.Builder {
    private ServiceGroupElementKey serviceGroupKey;
    private String journeyToken;
    private TraditionalPlacementParameter traditionalPlacement;
    private SeatmapState seatmapState;
    private ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions;
    private Price addedPrice;
    private PurchaseAnalytics analytics;
    private ImmutableSet<Integer> seenRuleWarningMessages;

    Builder() {
    }

    @Override
    public OptionsFragmentResult.Builder serviceGroupKey(ServiceGroupElementKey serviceGroupKey) {
      if (serviceGroupKey == null) {
        throw new NullPointerException("Null serviceGroupKey");
      }
      this.serviceGroupKey = serviceGroupKey;
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder journeyToken(@Nullable String journeyToken) {
      this.journeyToken = journeyToken;
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder traditionalPlacement(@Nullable TraditionalPlacementParameter traditionalPlacement) {
      this.traditionalPlacement = traditionalPlacement;
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder seatmapState(@Nullable SeatmapState seatmapState) {
      this.seatmapState = seatmapState;
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder pickedOptions(Map<Integer, ImmutableMap<String, String>> pickedOptions) {
      // Converts any Map through ImmutableMap.copyOf, so callers can pass a plain map while the
      // property stays an ImmutableMap. Unlike the serviceGroupKey setter, it has no explicit null
      // check.
      this.pickedOptions = ImmutableMap.copyOf(pickedOptions);
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder addedPrice(@Nullable Price addedPrice) {
      this.addedPrice = addedPrice;
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder analytics(PurchaseAnalytics analytics) {
      if (analytics == null) {
        throw new NullPointerException("Null analytics");
      }
      this.analytics = analytics;
      return this;
    }

    @Override
    public OptionsFragmentResult.Builder seenRuleWarningMessages(Set<Integer> seenRuleWarningMessages) {
      // Same conversion as pickedOptions, turning any Set into the stored ImmutableSet.
      this.seenRuleWarningMessages = ImmutableSet.copyOf(seenRuleWarningMessages);
      return this;
    }

    @Override
    public OptionsFragmentResult build() {
      // Adds a space and the name of each unset required property. For example, a builder given
      // only serviceGroupKey and analytics throws "Missing required properties: pickedOptions
      // seenRuleWarningMessages". The optional properties never count as missing.
      String missing = "";
      if (this.serviceGroupKey == null) {
        missing += " serviceGroupKey";
      }
      if (this.pickedOptions == null) {
        missing += " pickedOptions";
      }
      if (this.analytics == null) {
        missing += " analytics";
      }
      if (this.seenRuleWarningMessages == null) {
        missing += " seenRuleWarningMessages";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed in constructor order, so the base constructor's null checks run again on
      // the four required properties.
      return new AutoValue_OptionsFragmentResult(
          this.serviceGroupKey,
          this.journeyToken,
          this.traditionalPlacement,
          this.seatmapState,
          this.pickedOptions,
          this.addedPrice,
          this.analytics,
          this.seenRuleWarningMessages);
    }
  }

}
