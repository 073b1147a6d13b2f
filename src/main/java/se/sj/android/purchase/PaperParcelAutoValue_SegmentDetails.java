/*
 * Flattens AutoValue_SegmentDetails into an Android Parcel and rebuilds it from one, using
 * PaperParcel type adapters. Each field has a static adapter. Parcelable fields use
 * ParcelableAdapter, the option maps nest ImmutableMapTypeAdapter and ImmutableListTypeAdapter
 * around their element adapters, and strings use the library's string adapter. writeToParcel emits
 * the twelve fields in constructor order, and CREATOR reads them back in exactly that order,
 * because a Parcel carries no field names.
 */
package se.sj.android.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.parcels.adapters.ImmutableListTypeAdapter;
import se.sj.android.parcels.adapters.ImmutableMapTypeAdapter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

final class PaperParcelAutoValue_SegmentDetails {

  static final TypeAdapter<BasicObject> BASIC_OBJECT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(BasicObject.CREATOR);

  static final TypeAdapter<TraditionalPlacementParameter> TRADITIONAL_PLACEMENT_PARAMETER_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<Transport> TRANSPORT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(Transport.CREATOR);

  static final TypeAdapter<TransportBlockedSeats> TRANSPORT_BLOCKED_SEATS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<Placement> PLACEMENT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(Placement.CREATOR);

  static final TypeAdapter<ConsumerOptions.Option> CONSUMER_OPTIONS__OPTION_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(ConsumerOptions.Option.CREATOR);

  /**
   * The raw cast lets the list adapter, typed on its element, serve as the adapter for an
   * ImmutableList of options.
   */
  static final TypeAdapter<ImmutableList<ConsumerOptions.Option>> CONSUMER_OPTIONS__OPTION_IMMUTABLE_LIST_TYPE_ADAPTER =
      (TypeAdapter) new ImmutableListTypeAdapter<ConsumerOptions.Option>(CONSUMER_OPTIONS__OPTION_PARCELABLE_ADAPTER);

  /**
   * Adapters compose from the inside out: this map adapter writes Integer keys and hands each
   * value to the list adapter, which writes each option through the option's Parcelable adapter.
   * Static fields initialise from top to bottom, so an inner adapter must be declared above any
   * adapter that uses it.
   */
  static final TypeAdapter<ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>>> INTEGER_CONSUMER_OPTIONS__OPTION_IMMUTABLE_LIST_IMMUTABLE_MAP_TYPE_ADAPTER =
      new ImmutableMapTypeAdapter<Integer, ImmutableList<ConsumerOptions.Option>>(Utils.nullSafeClone(StaticAdapters.INTEGER_ADAPTER), CONSUMER_OPTIONS__OPTION_IMMUTABLE_LIST_TYPE_ADAPTER);

  static final TypeAdapter<ImmutableMap<String, String>> STRING_STRING_IMMUTABLE_MAP_TYPE_ADAPTER =
      new ImmutableMapTypeAdapter<String, String>(StaticAdapters.STRING_ADAPTER, StaticAdapters.STRING_ADAPTER);

  /**
   * selectedOptions maps an Integer to a further string-to-string map, so the inner map adapter
   * declared above serves as the value adapter.
   */
  static final TypeAdapter<ImmutableMap<Integer, ImmutableMap<String, String>>> INTEGER_STRING_STRING_IMMUTABLE_MAP_IMMUTABLE_MAP_TYPE_ADAPTER =
      new ImmutableMapTypeAdapter<Integer, ImmutableMap<String, String>>(Utils.nullSafeClone(StaticAdapters.INTEGER_ADAPTER), STRING_STRING_IMMUTABLE_MAP_TYPE_ADAPTER);

  static final TypeAdapter<Price> PRICE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(Price.CREATOR);

  static final TypeAdapter<SeatmapState> SEATMAP_STATE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * Android's unparcelling entry point for this type; AutoValue_SegmentDetails re-exports it as
   * its own CREATOR.
   */
  static final Parcelable.Creator<AutoValue_SegmentDetails> CREATOR =
      new Parcelable.Creator<AutoValue_SegmentDetails>() {
        @Override
        public AutoValue_SegmentDetails createFromParcel(Parcel in) {
          // Reads must follow writeToParcel step for step; swapping two lines on either side would
          // make one field consume another field's bytes.
          final BasicObject compartmentProperty = BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(in);
          final TraditionalPlacementParameter traditionalPlacement = TRADITIONAL_PLACEMENT_PARAMETER_PARCELABLE_ADAPTER.readFromParcel(in);
          final Transport transport =
              TRANSPORT_PARCELABLE_ADAPTER.readFromParcel(in);
          final TransportBlockedSeats transportBlockedSeats = TRANSPORT_BLOCKED_SEATS_PARCELABLE_ADAPTER.readFromParcel(in);
          final Placement placement = PLACEMENT_PARCELABLE_ADAPTER.readFromParcel(in);
          final ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions =
              INTEGER_CONSUMER_OPTIONS__OPTION_IMMUTABLE_LIST_IMMUTABLE_MAP_TYPE_ADAPTER.readFromParcel(in);
          final ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions =
              INTEGER_STRING_STRING_IMMUTABLE_MAP_IMMUTABLE_MAP_TYPE_ADAPTER.readFromParcel(in);
          final Price addedPrice =
              PRICE_PARCELABLE_ADAPTER.readFromParcel(in);
          final String compartmentType =
              StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          // Booleans travel as ints: true is written as 1 and false as 0, and only 1 reads back as
          // true, so any other value becomes false.
          final boolean hasSeenOptionsAndPlacements = in.readInt() == 1;
          final SeatmapState seatmapState = SEATMAP_STATE_PARCELABLE_ADAPTER.readFromParcel(in);
          final boolean mustChangePlacement = in.readInt() == 1;
          return new AutoValue_SegmentDetails(
              compartmentProperty,
              traditionalPlacement,
              transport,
              transportBlockedSeats,
              placement,
              availableOptions,
              selectedOptions,
              addedPrice,
              compartmentType,
              hasSeenOptionsAndPlacements,
              seatmapState, mustChangePlacement);
        }

        // Sizes an array for Parcelable arrays; its slots start as null.
        @Override
        public AutoValue_SegmentDetails[] newArray(int size) {
          return new AutoValue_SegmentDetails[size];
        }
      };

  /**
   * The private constructor keeps this holder of static members from being instantiated elsewhere.
   */
  private PaperParcelAutoValue_SegmentDetails() {
  }

  /**
   * Writes each field in the order that CREATOR reads it, passing the flags unchanged to every
   * adapter. For example, hasSeenOptionsAndPlacements true and mustChangePlacement false put 1 as
   * the tenth value and 0 as the twelfth, after the seat-map state.
   */
  static void writeToParcel(AutoValue_SegmentDetails value, Parcel dest, int flags) {
    BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.compartmentProperty(), dest, flags);
    TRADITIONAL_PLACEMENT_PARAMETER_PARCELABLE_ADAPTER.writeToParcel(value.traditionalPlacement(), dest, flags);
    TRANSPORT_PARCELABLE_ADAPTER.writeToParcel(value.transport(), dest, flags);
    TRANSPORT_BLOCKED_SEATS_PARCELABLE_ADAPTER.writeToParcel(value.transportBlockedSeats(), dest, flags);
    PLACEMENT_PARCELABLE_ADAPTER.writeToParcel(value.placement(), dest, flags);
    INTEGER_CONSUMER_OPTIONS__OPTION_IMMUTABLE_LIST_IMMUTABLE_MAP_TYPE_ADAPTER.writeToParcel(value.availableOptions(), dest, flags);
    INTEGER_STRING_STRING_IMMUTABLE_MAP_IMMUTABLE_MAP_TYPE_ADAPTER.writeToParcel(value.selectedOptions(), dest, flags);
    PRICE_PARCELABLE_ADAPTER.writeToParcel(value.addedPrice(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.compartmentType(), dest, flags);
    dest.writeInt(value.hasSeenOptionsAndPlacements() ? 1 : 0);
    SEATMAP_STATE_PARCELABLE_ADAPTER.writeToParcel(value.seatmapState(), dest, flags);
    dest.writeInt(value.mustChangePlacement() ? 1 : 0);
  }
}
