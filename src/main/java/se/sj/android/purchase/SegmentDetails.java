/*
 * Holds one journey segment's purchase choices as an immutable value that can be parcelled and
 * read or written as JSON through Moshi. Two sources feed it through the Builder.
 * update(OptionsPlacementsResult) stores what the segment offers: placement, available options,
 * transport and blocked seats. update(OptionsFragmentResult) stores what the user picked: price,
 * traditional placement or seat map state, and options. The hasPicked… queries and
 * getPlacementParameters then read whichever of the two placement forms is set, so a change to one
 * of them must keep both checks in step.
 */
package se.sj.android.purchase;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.parameters.PlacementParameter;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.options.OptionsFragmentResult;
import se.sj.android.purchase.journey.seatmap.SeatmapState;
import se.sj.android.repositories.OptionsPlacementsResult;
import se.sj.android.util.Preconditions;

@AutoValue
public abstract class SegmentDetails implements Parcelable {
	// Options
	public abstract ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions();
	/**
	 * Map with the selected options for each traveller. The outer part is a map of positions and the inner map is a map
	 * from option types to option values.
	 */
	public abstract ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions();
	/**
	 * Starts false from builder() and is set to true only by update(OptionsFragmentResult).
	 */
	public abstract boolean hasSeenOptionsAndPlacements();

	// Placement
	public abstract @Nullable Placement placement(); // From OptionsPlacementsResult
	public abstract @Nullable TraditionalPlacementParameter traditionalPlacement(); // From OptionsFragment
	/**
	 * A placement choice is held either here or in traditionalPlacement. The hasPicked… checks
	 * give traditionalPlacement priority, while getPlacementParameters gives this field priority.
	 */
	public abstract @Nullable SeatmapState seatmapState(); // From OptionsFragment
	/**
	 * Replaced wholesale by update(OptionsFragmentResult), but summed by Builder.addPrice.
	 */
	public abstract @Nullable Price addedPrice(); // From OptionsFragment

	// Transport
	public abstract @Nullable Transport transport(); // From OptionsPlacementsResult
	public abstract @Nullable TransportBlockedSeats transportBlockedSeats(); // From OptionsPlacementsResult

	// Other properties
	public abstract @Nullable BasicObject compartmentProperty();
	public abstract @Nullable String compartmentType();
	/**
	 * If true, this segment must have a placement chosen.
	 */
	public abstract boolean mustChangePlacement();

	public abstract Builder toBuilder();

	/**
	 * The two maps and two booleans are non-null and primitive, so they are given empty or false
	 * defaults here. Every nullable field is left null.
	 */
	public static Builder builder() {
		return new $$AutoValue_SegmentDetails.Builder()
				.availableOptions(ImmutableMap.of())
				.selectedOptions(ImmutableMap.of())
				.hasSeenOptionsAndPlacements(false)
				.mustChangePlacement(false);
	}

	public static SegmentDetails create() {
		return builder().build();
	}

	/**
	 * These accessors pass the nullable field through Preconditions.requireNotNull, for callers
	 * that need the value to be present.
	 */
	public SeatmapState seatmapStateOrFail() {
		return Preconditions.requireNotNull(seatmapState());
	}

	public TraditionalPlacementParameter traditionalPlacementOrFail() {
		return Preconditions.requireNotNull(traditionalPlacement());
	}

	public Transport transportOrFail() {
		return Preconditions.requireNotNull(transport());
	}

	/**
	 * A traditional placement counts as specific seats only when inferPlacementType() returns 1.
	 * If a traditional placement is set with any other type, the result is false even when the
	 * seat map has seats selected. Without a traditional placement, at least one selected seat in
	 * the seat map is required.
	 */
	public boolean hasPickedSpecificSeats() {
		TraditionalPlacementParameter traditionalPlacement = traditionalPlacement();
		SeatmapState seatmapState = seatmapState();
		if (traditionalPlacement != null) {
			return traditionalPlacement.inferPlacementType() == 1;
		} else if (seatmapState == null) {
			return false;
		}

		//noinspection ConstantConditions
		ImmutableBiMap<Integer, String> selectedSeats = seatmapState.selectedSeats();
		return selectedSeats != null && !selectedSeats.isEmpty();
	}

	/**
	 * Unlike hasPickedSpecificSeats, any traditional placement counts here, whatever its type. The
	 * seat map case is the same: at least one selected seat.
	 */
	public boolean hasPickedPlacement() {
		SeatmapState seatmapState = seatmapState();
		TraditionalPlacementParameter traditionalPlacement = traditionalPlacement();

		if (traditionalPlacement != null) {
			return true;
		} else if (seatmapState == null) {
			return false;
		}

		//noinspection ConstantConditions
		ImmutableBiMap<Integer, String> selectedSeats = seatmapState.selectedSeats();
		return selectedSeats != null && !selectedSeats.isEmpty();
	}

	/**
	 * True as soon as any traveller position has an entry, even if that traveller's inner option
	 * map is empty.
	 */
	public boolean hasPickedOptions() {
		return !selectedOptions().isEmpty();
	}

	public static JsonAdapter<SegmentDetails> jsonAdapter(Moshi moshi) {
		return new $AutoValue_SegmentDetails.MoshiJsonAdapter(moshi);
	}

	/**
	 * The seat map state wins when both forms are set. When neither is set the result is null, so
	 * callers must check for it.
	 */
	public ImmutableList<? extends PlacementParameter> getPlacementParameters(Placement placement, ArrayList<Integer> children) {
		SeatmapState seatmapState = seatmapState();
		TraditionalPlacementParameter traditionalPlacementParameter = traditionalPlacement();

		if (seatmapState != null) {
			return seatmapState.createParameters(placement, children);
		} else if (traditionalPlacementParameter != null) {
			return ImmutableList.of(traditionalPlacementParameter);
		} else {
			return null;
		}
	}

	@AutoValue.Builder
	public static abstract class Builder {
		public abstract Builder availableOptions(ImmutableMap<Integer, ImmutableList<ConsumerOptions.Option>> availableOptions);
		public abstract Builder selectedOptions(ImmutableMap<Integer, ImmutableMap<String, String>> selectedOptions);
		public abstract Builder hasSeenOptionsAndPlacements(boolean hasSeenOptionsAndPlacements);

		public abstract Builder placement(Placement placement);
		public abstract Builder traditionalPlacement(TraditionalPlacementParameter traditionalPlacementParameter);
		public abstract Builder seatmapState(SeatmapState seatmapState);

		/**
		 * This getter lets addPrice read the price accumulated so far before it writes a new one.
		 */
		public abstract @Nullable Price addedPrice();
		public abstract Builder addedPrice(Price addedPrice);

		public abstract Builder transport(Transport transport);
		public abstract Builder transportBlockedSeats(TransportBlockedSeats transportBlockedSeats);

		public abstract Builder compartmentProperty(BasicObject compartmentProperty);
		public abstract Builder compartmentType(String classPickerSelectionCode);
		public abstract Builder mustChangePlacement(boolean mustChangePlacement);

		public abstract SegmentDetails build();

		/**
		 * Adds the given price onto the stored one. With none stored, the argument is stored as
		 * is, null included. With 100 stored, adding 50 stores 150 and adding null keeps 100.
		 */
		public Builder addPrice(@Nullable Price price) {
			Price currentPrice = addedPrice();
			if (currentPrice != null) {
				price = price != null ? currentPrice.plus(price) : currentPrice;
			}
			return addedPrice(price);
		}

		/**
		 * Overwrites only the offered data. Selected options, placements and price stay as they
		 * are.
		 */
		public Builder update(OptionsPlacementsResult optionsPlacementsResult) {
			return placement(optionsPlacementsResult.getPlacement())
					.availableOptions(optionsPlacementsResult.getOptions())
					.transport(optionsPlacementsResult.getTransport())
					.transportBlockedSeats(optionsPlacementsResult.getTransportBlockedSeats());
		}

		/**
		 * This sets addedPrice instead of adding to it, so any earlier addPrice total is
		 * discarded.
		 */
		public Builder update(OptionsFragmentResult optionsFragmentResult) {
			return addedPrice(optionsFragmentResult.addedPrice())
					.traditionalPlacement(optionsFragmentResult.traditionalPlacement())
					.seatmapState(optionsFragmentResult.seatmapState())
					.selectedOptions(optionsFragmentResult.pickedOptions())
					.hasSeenOptionsAndPlacements(true);
		}
	}
}
