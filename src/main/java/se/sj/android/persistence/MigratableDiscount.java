/*
 * Immutable value describing a discount in the shape read for migration, created through Builder
 * or by the JSON adapter. Twelve of its sixteen properties are @Nullable. type, discountCode,
 * validityPeriods and consumerCategoryRestrictions are not, and the JSON adapter always writes
 * those four.
 */
package se.sj.android.persistence;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.Instant;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.api.objects.RouteRestriction;
import se.sj.android.util.Discounts;
import se.sj.android.util.Interval;

@AutoValue
public abstract class MigratableDiscount {
  @Nullable public abstract String cartToken();
  public abstract String type();
  public abstract BasicObject discountCode();
  @Nullable public abstract BasicObject service();
  @Nullable public abstract BasicObject consumerCategory();
  @Nullable public abstract String consumerName();
  @Nullable public abstract String ticketNumber();
  /**
   * The JSON adapter reads this getter's qualifier annotations by reflection. Renaming the getter
   * or changing its annotations therefore changes how validityPeriods is serialized, and a rename
   * fails when the adapter is created.
   */
  @Wrapped
  public abstract ImmutableList<Interval> validityPeriods();
  @Nullable public abstract String discountCardNumber();
  @Nullable public abstract ImmutableList<RouteRestriction> routeRestrictions();
  public abstract ImmutableList<RequiredBasicObject> consumerCategoryRestrictions();
  @Nullable public abstract BasicObject startLocation();
  @Nullable public abstract BasicObject endLocation();
  @Nullable public abstract Integer remainingAmount();
  @Nullable public abstract Price price();
  @Nullable public abstract ImmutableList<String> ticketTexts();

  /**
   * Computed on every call from validityPeriods by Discounts.getLastValidDate, and nothing is
   * cached on the instance.
   */
  public Instant getLastValidityPeriod() {
    return Discounts.getLastValidDate(validityPeriods());
  }

  /**
   * Each call creates a new adapter that resolves its delegates from the given Moshi.
   */
  public static JsonAdapter<MigratableDiscount> jsonAdapter(Moshi moshi) {
    return new AutoValue_MigratableDiscount.MoshiJsonAdapter(moshi);
  }

  public static Builder builder() {
    return new $AutoValue_MigratableDiscount.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder cartToken(@Nullable String cartToken);
    public abstract Builder type(String type);
    public abstract Builder discountCode(BasicObject discountCode);
    public abstract Builder service(@Nullable BasicObject service);
    public abstract Builder consumerCategory(@Nullable BasicObject consumerCategory);
    public abstract Builder consumerName(@Nullable String consumerName);
    public abstract Builder ticketNumber(@Nullable String ticketNumber);
    public abstract Builder validityPeriods(ImmutableList<Interval> validityPeriods);
    public abstract Builder discountCardNumber(@Nullable String discountCardNumber);
    public abstract Builder routeRestrictions(@Nullable ImmutableList<RouteRestriction> routeRestrictions);
    public abstract Builder consumerCategoryRestrictions(ImmutableList<RequiredBasicObject> consumerCategoryRestrictions);
    public abstract Builder startLocation(@Nullable BasicObject startLocation);
    public abstract Builder endLocation(@Nullable BasicObject endLocation);
    public abstract Builder remainingAmount(@Nullable Integer remainingAmount);
    public abstract Builder price(@Nullable Price price);
    public abstract Builder ticketTexts(@Nullable ImmutableList<String> ticketTexts);
    public abstract MigratableDiscount build();
  }
}
