/*
 * Converts AutoValue_OptionsFragmentResult to and from an Android Parcel one field at a time,
 * using PaperParcel type adapters kept in static fields. writeToParcel writes eight values in a
 * fixed order. CREATOR.createFromParcel reads them back in the same order and passes them to the
 * constructor. A Parcel holds no field names, so the two sequences must stay in step. The nested
 * map and set adapters are built from the app's ImmutableMap and ImmutableSet adapters, with
 * PaperParcel's static String and Integer adapters for their elements.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.parcels.adapters.ImmutableMapTypeAdapter;
import se.sj.android.parcels.adapters.ImmutableSetTypeAdapter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

final class PaperParcelAutoValue_OptionsFragmentResult {
  /**
   * Unlike the Price adapter, which is given Price.CREATOR, this one and the seatmap, placement
   * and analytics adapters are built with a null creator.
   */
  static final TypeAdapter<ServiceGroupElementKey> SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER =
      new ParcelableAdapter<ServiceGroupElementKey>(null);

  static final TypeAdapter<TraditionalPlacementParameter> TRADITIONAL_PLACEMENT_PARAMETER_PARCELABLE_ADAPTER =
      new ParcelableAdapter<TraditionalPlacementParameter>(null);

  static final TypeAdapter<SeatmapState> SEATMAP_STATE_PARCELABLE_ADAPTER = new ParcelableAdapter<SeatmapState>(null);

  /**
   * Handles one inner String-to-String map and is reused as the value adapter of the outer
   * pickedOptions map.
   */
  static final TypeAdapter<ImmutableMap<String, String>> STRING_STRING_IMMUTABLE_MAP_TYPE_ADAPTER = new ImmutableMapTypeAdapter<String, String>(StaticAdapters.STRING_ADAPTER, StaticAdapters.STRING_ADAPTER);

  /**
   * pickedOptions maps each Integer to its own String-to-String map, so each entry goes through
   * the Integer adapter for the key and then the inner map adapter for the value.
   */
  static final TypeAdapter<ImmutableMap<Integer, ImmutableMap<String, String>>> INTEGER_STRING_STRING_IMMUTABLE_MAP_IMMUTABLE_MAP_TYPE_ADAPTER = new ImmutableMapTypeAdapter<Integer, ImmutableMap<String, String>>(Utils.nullSafeClone(StaticAdapters.INTEGER_ADAPTER), STRING_STRING_IMMUTABLE_MAP_TYPE_ADAPTER);

  static final TypeAdapter<Price> PRICE_PARCELABLE_ADAPTER = new ParcelableAdapter<Price>(Price.CREATOR);

  static final TypeAdapter<PurchaseAnalytics> PURCHASE_ANALYTICS_PARCELABLE_ADAPTER = new ParcelableAdapter<PurchaseAnalytics>(null);

  static final TypeAdapter<ImmutableSet<Integer>> INTEGER_IMMUTABLE_SET_TYPE_ADAPTER = new ImmutableSetTypeAdapter<Integer>(Utils.nullSafeClone(StaticAdapters.INTEGER_ADAPTER));

  /**
   * Android uses this creator to rebuild the value on the receiving side of the Parcel.
   */
  static final Parcelable.Creator<AutoValue_OptionsFragmentResult> CREATOR = new Parcelable.Creator<AutoValue_OptionsFragmentResult>() {
    @Override
    public AutoValue_OptionsFragmentResult createFromParcel(Parcel parcel) {
      // This read order must match writeToParcel exactly; if two lines are swapped on either side,
      // every later read takes the wrong bytes.
      ServiceGroupElementKey serviceGroupKey = SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER.readFromParcel(parcel);
      String journeyToken = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      TraditionalPlacementParameter traditionalPlacement = TRADITIONAL_PLACEMENT_PARAMETER_PARCELABLE_ADAPTER.readFromParcel(parcel);
      SeatmapState seatmapState = SEATMAP_STATE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions = INTEGER_STRING_STRING_IMMUTABLE_MAP_IMMUTABLE_MAP_TYPE_ADAPTER.readFromParcel(parcel);
      Price addedPrice = PRICE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      PurchaseAnalytics analytics = PURCHASE_ANALYTICS_PARCELABLE_ADAPTER.readFromParcel(parcel);
      ImmutableSet<Integer> seenRuleWarningMessages = INTEGER_IMMUTABLE_SET_TYPE_ADAPTER.readFromParcel(parcel);
      return new AutoValue_OptionsFragmentResult(
          serviceGroupKey,
          journeyToken,
          traditionalPlacement,
          seatmapState,
          pickedOptions,
          addedPrice,
          analytics,
          seenRuleWarningMessages);
    }

    // Follows the Parcelable.Creator contract by returning an empty array of the requested length.
    @Override
    public AutoValue_OptionsFragmentResult[] newArray(int size) {
      return new AutoValue_OptionsFragmentResult[size];
    }
  };

  /**
   * The class only holds static adapters and methods, so it is never instantiated.
   */
  private PaperParcelAutoValue_OptionsFragmentResult() {}

  /**
   * Each adapter receives the caller's flags unchanged, and the write order here sets the order
   * createFromParcel must read in.
   */
  static void writeToParcel(AutoValue_OptionsFragmentResult value, Parcel parcel, int flags) {
    SERVICE_GROUP_ELEMENT_KEY_PARCELABLE_ADAPTER.writeToParcel(value.serviceGroupKey(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.journeyToken(), parcel, flags);
    TRADITIONAL_PLACEMENT_PARAMETER_PARCELABLE_ADAPTER.writeToParcel(value.traditionalPlacement(), parcel, flags);
    SEATMAP_STATE_PARCELABLE_ADAPTER.writeToParcel(value.seatmapState(), parcel, flags);
    INTEGER_STRING_STRING_IMMUTABLE_MAP_IMMUTABLE_MAP_TYPE_ADAPTER.writeToParcel(value.pickedOptions(), parcel, flags);
    PRICE_PARCELABLE_ADAPTER.writeToParcel(value.addedPrice(), parcel, flags);
    PURCHASE_ANALYTICS_PARCELABLE_ADAPTER.writeToParcel(value.analytics(), parcel, flags);
    INTEGER_IMMUTABLE_SET_TYPE_ADAPTER.writeToParcel(value.seenRuleWarningMessages(), parcel, flags);
  }
}
