/*
 * Holds one SegmentDetails as a value: twelve final fields set once in the constructor, read
 * through getters, compared field by field and hashed from every field. Changes go through
 * Builder. toBuilder copies every field into a new Builder, its setters replace single fields, and
 * build checks the four required properties before constructing an AutoValue_SegmentDetails.
 * availableOptions and selectedOptions are never null in an instance; the other eight object
 * fields may be.
 */
package se.sj.android.purchase;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

abstract class $$AutoValue_SegmentDetails extends SegmentDetails {

  @Nullable
  private final BasicObject compartmentProperty;
  @Nullable
  private final TraditionalPlacementParameter traditionalPlacement;
  @Nullable
  private final Transport transport;
  @Nullable
  private final TransportBlockedSeats transportBlockedSeats;
  @Nullable
  private final Placement placement;
  /**
   * Integer-keyed; an empty map is accepted, a null one is not.
   */
  private final ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions;
  private final ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions;
  @Nullable
  private final Price addedPrice;
  @Nullable
  private final String compartmentType;
  /**
   * A primitive, so an instance always has a value. The Builder holds a Boolean instead so it can
   * tell "unset" from false.
   */
  private final boolean hasSeenOptionsAndPlacements;
  @Nullable
  private final SeatmapState seatmapState;
  private final boolean mustChangePlacement;

  /**
   * Package-private. Only the two maps are null-checked, so a null map fails with a
   * NullPointerException naming it, while the nullable fields are stored as given.
   */
  $$AutoValue_SegmentDetails(
      @Nullable BasicObject compartmentProperty,
      @Nullable TraditionalPlacementParameter traditionalPlacement,
      @Nullable Transport transport,
      @Nullable TransportBlockedSeats transportBlockedSeats,
      @Nullable Placement placement,
      ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions,
      ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions,
      @Nullable Price addedPrice,
      @Nullable String compartmentType,
      boolean hasSeenOptionsAndPlacements,
      @Nullable SeatmapState seatmapState,
      boolean mustChangePlacement) {
    this.compartmentProperty = compartmentProperty;
    this.traditionalPlacement = traditionalPlacement;
    this.transport = transport;
    this.transportBlockedSeats = transportBlockedSeats;
    this.placement = placement;
    if (availableOptions == null) {
      throw new NullPointerException("Null availableOptions");
    }
    this.availableOptions = availableOptions;
    if (selectedOptions == null) {
      throw new NullPointerException("Null selectedOptions");
    }
    this.selectedOptions = selectedOptions;
    this.addedPrice = addedPrice;
    this.compartmentType = compartmentType;
    this.hasSeenOptionsAndPlacements = hasSeenOptionsAndPlacements;
    this.seatmapState = seatmapState;
    this.mustChangePlacement = mustChangePlacement;
  }

  /**
   * Getters return the stored references as they are, so callers share the same maps and objects;
   * a nullable getter returns null when the field was never set.
   */
  @Nullable
  @Override
  public BasicObject compartmentProperty() {
    return compartmentProperty;
  }

  @Nullable
  @Override
  public TraditionalPlacementParameter traditionalPlacement() {
    return traditionalPlacement;
  }

  @Nullable
  @Override
  public Transport transport() {
    return transport;
  }

  @Nullable
  @Override
  public TransportBlockedSeats transportBlockedSeats() {
    return transportBlockedSeats;
  }

  @Nullable
  @Override
  public Placement placement() {
    return placement;
  }

  /**
   * Never null: the constructor and the builder setter both reject null.
   */
  @Override
  public ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions() {
    return availableOptions;
  }

  @Override
  public ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions() {
    return selectedOptions;
  }

  @Nullable
  @Override
  public Price addedPrice() {
    return addedPrice;
  }

  @Nullable
  @Override
  public String compartmentType() {
    return compartmentType;
  }

  @Override
  public boolean hasSeenOptionsAndPlacements() {
    return hasSeenOptionsAndPlacements;
  }

  @Nullable
  @Override
  public SeatmapState seatmapState() {
    return seatmapState;
  }

  @Override
  public boolean mustChangePlacement() {
    return mustChangePlacement;
  }

  /**
   * Lists all twelve fields in declaration order inside "SegmentDetails{...}", e.g.
   * "compartmentProperty=null"; nested values use their own toString.
   */
  @Override
  public String toString() {
    return "SegmentDetails{"
        + "compartmentProperty=" + compartmentProperty + ", "
        + "traditionalPlacement=" + traditionalPlacement + ", "
        + "transport=" + transport + ", "
        + "transportBlockedSeats=" + transportBlockedSeats + ", "
        + "placement=" + placement + ", "
        + "availableOptions=" + availableOptions + ", "
        + "selectedOptions=" + selectedOptions + ", "
        + "addedPrice=" + addedPrice + ", "
        + "compartmentType=" + compartmentType + ", "
        + "hasSeenOptionsAndPlacements=" + hasSeenOptionsAndPlacements + ", "
        + "seatmapState=" + seatmapState + ", "
        + "mustChangePlacement=" + mustChangePlacement
        + "}";
  }

  /**
   * Accepts any SegmentDetails, not only this class, and reads the other side through its getters,
   * so another subclass with equal getter values compares equal. Nullable fields match when both
   * are null or equals holds; the maps and booleans are compared directly.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SegmentDetails) {
      SegmentDetails that = (SegmentDetails) o;
      return (this.compartmentProperty == null ? that.compartmentProperty() == null : this.compartmentProperty.equals(that.compartmentProperty()))
          && (this.traditionalPlacement == null ? that.traditionalPlacement() == null : this.traditionalPlacement.equals(that.traditionalPlacement()))
          && (this.transport == null ? that.transport() == null : this.transport.equals(that.transport()))
          && (this.transportBlockedSeats == null ? that.transportBlockedSeats() == null : this.transportBlockedSeats.equals(that.transportBlockedSeats()))
          && (this.placement == null ? that.placement() == null : this.placement.equals(that.placement()))
          && this.availableOptions.equals(that.availableOptions())
          && this.selectedOptions.equals(that.selectedOptions())
          && (this.addedPrice == null ? that.addedPrice() == null : this.addedPrice.equals(that.addedPrice()))
          && (this.compartmentType == null ? that.compartmentType() == null : this.compartmentType.equals(that.compartmentType()))
          && this.hasSeenOptionsAndPlacements == that.hasSeenOptionsAndPlacements()
          && (this.seatmapState == null ? that.seatmapState() == null : this.seatmapState.equals(that.seatmapState()))
          && this.mustChangePlacement == that.mustChangePlacement();
    }
    // Anything that is not a SegmentDetails, null included, is unequal, since instanceof is false
    // for null.
    return false;
  }

  /**
   * Starts at 1, and for each field in declaration order multiplies by 1000003 and then XORs in
   * that field's hash. Null counts as 0, and the booleans use 1231 and 1237, the values
   * Boolean.hashCode gives. The int product wraps on overflow and the wrapped value is kept. Since
   * equals uses the same twelve fields, equal values get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (compartmentProperty == null) ? 0 : compartmentProperty.hashCode();
    h$ *= 1000003;
    h$ ^= (traditionalPlacement == null) ? 0 : traditionalPlacement.hashCode();
    h$ *= 1000003;
    h$ ^= (transport == null) ? 0 : transport.hashCode();
    h$ *= 1000003;
    h$ ^= (transportBlockedSeats == null) ? 0 : transportBlockedSeats.hashCode();
    h$ *= 1000003;
    h$ ^= (placement == null) ? 0 : placement.hashCode();
    h$ *= 1000003;
    h$ ^= availableOptions.hashCode();
    h$ *= 1000003;
    h$ ^= selectedOptions.hashCode();
    h$ *= 1000003;
    h$ ^= (addedPrice == null) ? 0 : addedPrice.hashCode();
    h$ *= 1000003;
    h$ ^= (compartmentType == null) ? 0 : compartmentType.hashCode();
    h$ *= 1000003;
    h$ ^= hasSeenOptionsAndPlacements ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (seatmapState == null) ? 0 : seatmapState.hashCode();
    h$ *= 1000003;
    h$ ^= mustChangePlacement ? 1231 : 1237;
    return h$;
  }

  /**
   * Starts a Builder from this value's getters, so building an unchanged copy gives an equal
   * SegmentDetails.
   */
  @Override
  public SegmentDetails.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Fields stay null until they are set or copied; build treats null in the two maps and the two
   * Boolean fields as missing.
   */
  static final class Builder extends SegmentDetails.Builder {
    private BasicObject compartmentProperty;
    private TraditionalPlacementParameter traditionalPlacement;
    private Transport transport;
    private TransportBlockedSeats transportBlockedSeats;
    private Placement placement;
    private ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions;
    private ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions;
    private Price addedPrice;
    private String compartmentType;
    private Boolean hasSeenOptionsAndPlacements;
    private SeatmapState seatmapState;
    private Boolean mustChangePlacement;

    /**
     * An empty builder starts with nothing set, so availableOptions, selectedOptions,
     * hasSeenOptionsAndPlacements and mustChangePlacement must all be set before build.
     */
    Builder() {
    }

    /**
     * Copies through the getters. The boolean getters are boxed into Boolean, so a copied builder
     * already counts every required property as set.
     */
    private Builder(SegmentDetails source) {
      this.compartmentProperty = source.compartmentProperty();
      this.traditionalPlacement = source.traditionalPlacement();
      this.transport = source.transport();
      this.transportBlockedSeats = source.transportBlockedSeats();
      this.placement = source.placement();
      this.availableOptions = source.availableOptions();
      this.selectedOptions = source.selectedOptions();
      this.addedPrice = source.addedPrice();
      this.compartmentType = source.compartmentType();
      this.hasSeenOptionsAndPlacements = source.hasSeenOptionsAndPlacements();
      this.seatmapState = source.seatmapState();
      this.mustChangePlacement = source.mustChangePlacement();
    }

    /**
     * Rejects null at once, so a bad map is reported here rather than in build.
     */
    @Override
    public SegmentDetails.Builder availableOptions(ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions) {
      if (availableOptions == null) {
        throw new NullPointerException("Null availableOptions");
      }
      this.availableOptions = availableOptions;
      return this;
    }

    /**
     * Same rule as availableOptions: null throws here, and an empty map is allowed.
     */
    @Override
    public SegmentDetails.Builder selectedOptions(ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions) {
      if (selectedOptions == null) {
        throw new NullPointerException("Null selectedOptions");
      }
      this.selectedOptions = selectedOptions;
      return this;
    }

    /**
     * Autoboxing the primitive marks the property as set, even when it is false.
     */
    @Override
    public SegmentDetails.Builder hasSeenOptionsAndPlacements(boolean hasSeenOptionsAndPlacements) {
      this.hasSeenOptionsAndPlacements = hasSeenOptionsAndPlacements;
      return this;
    }

    @Override
    public SegmentDetails.Builder placement(@Nullable Placement placement) {
      this.placement = placement;
      return this;
    }

    @Override
    public SegmentDetails.Builder traditionalPlacement(@Nullable TraditionalPlacementParameter traditionalPlacement) {
      this.traditionalPlacement = traditionalPlacement;
      return this;
    }

    @Override
    public SegmentDetails.Builder seatmapState(@Nullable SeatmapState seatmapState) {
      this.seatmapState = seatmapState;
      return this;
    }

    @Override
    public SegmentDetails.Builder addedPrice(@Nullable Price addedPrice) {
      this.addedPrice = addedPrice;
      return this;
    }

    /**
     * The only property the builder lets callers read back before build; it returns null until
     * addedPrice is set or copied.
     */
    @Nullable
    @Override
    public Price addedPrice() {
      return addedPrice;
    }

    @Override
    public SegmentDetails.Builder transport(@Nullable Transport transport) {
      this.transport = transport;
      return this;
    }

    @Override
    public SegmentDetails.Builder transportBlockedSeats(@Nullable TransportBlockedSeats transportBlockedSeats) {
      this.transportBlockedSeats = transportBlockedSeats;
      return this;
    }

    @Override
    public SegmentDetails.Builder compartmentProperty(@Nullable BasicObject compartmentProperty) {
      this.compartmentProperty = compartmentProperty;
      return this;
    }

    @Override
    public SegmentDetails.Builder compartmentType(@Nullable String compartmentType) {
      this.compartmentType = compartmentType;
      return this;
    }

    /**
     * Like hasSeenOptionsAndPlacements, boxing here counts the property as set, whatever its
     * value.
     */
    @Override
    public SegmentDetails.Builder mustChangePlacement(boolean mustChangePlacement) {
      this.mustChangePlacement = mustChangePlacement;
      return this;
    }

    /**
     * Adds the name of each unset required property with a leading space, then throws once naming
     * all of them, e.g. "Missing required properties: selectedOptions mustChangePlacement". The
     * nullable properties are never checked.
     */
    @Override
    public SegmentDetails build() {
      String missing = "";
      if (this.availableOptions == null) {
        missing += " availableOptions";
      }
      if (this.selectedOptions == null) {
        missing += " selectedOptions";
      }
      if (this.hasSeenOptionsAndPlacements == null) {
        missing += " hasSeenOptionsAndPlacements";
      }
      if (this.mustChangePlacement == null) {
        missing += " mustChangePlacement";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The two Boolean fields are unboxed into the constructor's boolean parameters; the checks
      // above guarantee neither is null here. The constructor then checks the maps again.
      return new AutoValue_SegmentDetails(
          this.compartmentProperty,
          this.traditionalPlacement,
          this.transport,
          this.transportBlockedSeats,
          this.placement,
          this.availableOptions,
          this.selectedOptions,
          this.addedPrice,
          this.compartmentType,
          this.hasSeenOptionsAndPlacements,
          this.seatmapState,
          this.mustChangePlacement);
    }
  }

}
