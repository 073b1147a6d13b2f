/*
 * Carries the choices made for one journey segment (compartment, placement, options, added price
 * and seatmap state) and converts them to and from a flat JSON object with Moshi. The abstract
 * class only hands its twelve values on to $$AutoValue_SegmentDetails. MoshiJsonAdapter looks up
 * one adapter per field from the given Moshi once, in its constructor, and both directions reuse
 * them. fromJson reads keys into locals and builds an AutoValue_SegmentDetails from them, and
 * toJson writes every field back under the same key names that fromJson matches.
 */
package se.sj.android.purchase;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

abstract class $AutoValue_SegmentDetails extends $$AutoValue_SegmentDetails {
  $AutoValue_SegmentDetails(
      BasicObject compartmentProperty,
      TraditionalPlacementParameter traditionalPlacement,
      Transport transport,
      TransportBlockedSeats transportBlockedSeats,
      Placement placement,
      ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions,
      ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions,
      Price addedPrice,
      String compartmentType,
      boolean hasSeenOptionsAndPlacements,
      SeatmapState seatmapState,
      boolean mustChangePlacement) {
    // Arguments are passed on in declaration order, the same order fromJson uses when it calls the
    // AutoValue_SegmentDetails constructor.
    super(compartmentProperty, traditionalPlacement, transport, transportBlockedSeats, placement, availableOptions, selectedOptions, addedPrice, compartmentType, hasSeenOptionsAndPlacements, seatmapState, mustChangePlacement);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SegmentDetails> {
    /**
     * The position of each name is the index selectName returns for it, and the switch cases in
     * fromJson depend on it: "addedPrice" is entry 7 and so lands in case 7. Reordering this array
     * without renumbering the cases would load values into the wrong fields.
     */
    private static final String[] NAMES = {
        "compartmentProperty",
        "traditionalPlacement",
        "transport",
        "transportBlockedSeats",
        "placement",
        "availableOptions",
        "selectedOptions",
        "addedPrice",
        "compartmentType",
        "hasSeenOptionsAndPlacements",
        "seatmapState",
        "mustChangePlacement",
    };
    /**
     * Built once and shared by every adapter instance, so the names are prepared for matching once
     * rather than on each read.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<BasicObject> compartmentPropertyAdapter;
    private final JsonAdapter<TraditionalPlacementParameter> traditionalPlacementAdapter;
    private final JsonAdapter<Transport> transportAdapter;
    private final JsonAdapter<TransportBlockedSeats> transportBlockedSeatsAdapter;
    private final JsonAdapter<Placement> placementAdapter;
    private final JsonAdapter<ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>>> availableOptionsAdapter;
    private final JsonAdapter<ImmutableMap<Integer, ImmutableMap<String, String>>> selectedOptionsAdapter;
    private final JsonAdapter<Price> addedPriceAdapter;
    private final JsonAdapter<String> compartmentTypeAdapter;
    private final JsonAdapter<Boolean> hasSeenOptionsAndPlacementsAdapter;
    private final JsonAdapter<SeatmapState> seatmapStateAdapter;
    private final JsonAdapter<Boolean> mustChangePlacementAdapter;

    /**
     * Each adapter is resolved here, once per MoshiJsonAdapter, so a type that the given Moshi
     * cannot handle fails at construction rather than on the first read.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      compartmentPropertyAdapter = adapter(moshi, BasicObject.class);
      traditionalPlacementAdapter = adapter(moshi, TraditionalPlacementParameter.class);
      transportAdapter = adapter(moshi, Transport.class);
      transportBlockedSeatsAdapter = adapter(moshi, TransportBlockedSeats.class);
      placementAdapter = adapter(moshi, Placement.class);
      // Types.newParameterizedType builds the full generic type ImmutableMap<Integer,
      // ImmutableList<Option>>, so the lookup keeps the key and element types; the Moshi passed in
      // must be able to supply an adapter for exactly this type.
      availableOptionsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableMap.class, Integer.class, Types.newParameterizedType(ImmutableList.class, ConsumerOptions.Option.class)));
      selectedOptionsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableMap.class, Integer.class, Types.newParameterizedType(ImmutableMap.class, String.class, String.class)));
      addedPriceAdapter = adapter(moshi, Price.class);
      compartmentTypeAdapter = adapter(moshi, String.class);
      // Moshi's built-in adapter for the primitive boolean reads with nextBoolean, so a JSON null
      // here is rejected by the reader instead of coming back as a null Boolean to unbox.
      hasSeenOptionsAndPlacementsAdapter = adapter(moshi, boolean.class);
      seatmapStateAdapter = adapter(moshi, SeatmapState.class);
      mustChangePlacementAdapter = adapter(moshi, boolean.class);
    }

    @Override
    public SegmentDetails fromJson(JsonReader reader) throws IOException {
      // A key missing from the input leaves its field at these starting values: null for objects
      // and false for the two booleans.
      BasicObject compartmentProperty = null;
      TraditionalPlacementParameter traditionalPlacement = null;
      Transport transport = null;
      TransportBlockedSeats transportBlockedSeats = null;
      Placement placement = null;
      ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions = null;
      ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions = null;
      Price addedPrice = null;
      String compartmentType = null;
      boolean hasSeenOptionsAndPlacements = false;
      SeatmapState seatmapState = null;
      boolean mustChangePlacement = false;
      // The input must be a JSON object, otherwise beginObject throws.
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName returns the matched index in NAMES, or -1. If a key appears twice, the later
        // value overwrites the earlier one.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            compartmentProperty = compartmentPropertyAdapter.fromJson(reader);
            break;
          case 1:
            traditionalPlacement = traditionalPlacementAdapter.fromJson(reader);
            break;
          case 2:
            transport = transportAdapter.fromJson(reader);
            break;
          case 3:
            transportBlockedSeats = transportBlockedSeatsAdapter.fromJson(reader);
            break;
          case 4:
            placement = placementAdapter.fromJson(reader);
            break;
          case 5:
            availableOptions = availableOptionsAdapter.fromJson(reader);
            break;
          case 6:
            selectedOptions = selectedOptionsAdapter.fromJson(reader);
            break;
          case 7:
            addedPrice = addedPriceAdapter.fromJson(reader);
            break;
          case 8:
            compartmentType = compartmentTypeAdapter.fromJson(reader);
            break;
          case 9:
            hasSeenOptionsAndPlacements = hasSeenOptionsAndPlacementsAdapter.fromJson(reader);
            break;
          case 10:
            seatmapState = seatmapStateAdapter.fromJson(reader);
            break;
          case 11:
            mustChangePlacement = mustChangePlacementAdapter.fromJson(reader);
            break;
          // Unknown keys are passed over, name and value, so extra fields in the input do not fail
          // the read.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      // Reached only after hasNext has reported that every key of the object has been consumed.
      reader.endObject();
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
          seatmapState,
          mustChangePlacement);
    }

    /**
     * The key literals here repeat the entries of NAMES, so what this writes is what fromJson
     * reads back. The reader matches by name, so the order of writing does not matter to it.
     */
    @Override
    public void toJson(JsonWriter writer, SegmentDetails segmentDetails) throws IOException {
      writer.beginObject();
      writer.name("compartmentProperty");
      compartmentPropertyAdapter.toJson(writer, segmentDetails.compartmentProperty());
      writer.name("traditionalPlacement");
      traditionalPlacementAdapter.toJson(writer, segmentDetails.traditionalPlacement());
      writer.name("transport");
      transportAdapter.toJson(writer, segmentDetails.transport());
      writer.name("transportBlockedSeats");
      transportBlockedSeatsAdapter.toJson(writer, segmentDetails.transportBlockedSeats());
      writer.name("placement");
      placementAdapter.toJson(writer, segmentDetails.placement());
      writer.name("availableOptions");
      availableOptionsAdapter.toJson(writer, segmentDetails.availableOptions());
      writer.name("selectedOptions");
      selectedOptionsAdapter.toJson(writer, segmentDetails.selectedOptions());
      writer.name("addedPrice");
      addedPriceAdapter.toJson(writer, segmentDetails.addedPrice());
      writer.name("compartmentType");
      compartmentTypeAdapter.toJson(writer, segmentDetails.compartmentType());
      writer.name("hasSeenOptionsAndPlacements");
      // The primitive value is boxed to Boolean to fit the adapter's declared type.
      hasSeenOptionsAndPlacementsAdapter.toJson(writer, segmentDetails.hasSeenOptionsAndPlacements());
      writer.name("seatmapState");
      seatmapStateAdapter.toJson(writer, segmentDetails.seatmapState());
      writer.name("mustChangePlacement");
      mustChangePlacementAdapter.toJson(writer, segmentDetails.mustChangePlacement());
      writer.endObject();
    }

    /**
     * Returns the raw JsonAdapter so one helper can fill fields of different generic types.
     * Nothing checks that the Type passed matches the field it is assigned to, so each call must
     * pass its field's own type.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
