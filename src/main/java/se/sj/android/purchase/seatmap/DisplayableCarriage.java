package se.sj.android.purchase.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.util.UnifiedComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import se.sj.android.api.objects.Carriage;
import se.sj.android.api.objects.SJAPICarriage;
import se.sj.android.api.objects.Transport;
import se.sj.android.util.CompareUtils;

/**
 * A carriage in a transport, to be displayed in the seatmap.
 */
public abstract class DisplayableCarriage implements Parcelable {

	/**
	 * Direction values as stored in Carriage.direction; MULTIPLE is also returned when no bookable
	 * carriage is present.
	 */
	public static final String DIRECTION_FORWARD = "FORWARD";
	public static final String DIRECTION_BACKWARD = "BACKWARD";
	public static final String DIRECTION_MULTIPLE = "MULTIPLE";

	public final CarriageType type;

	/**
	 * Looks at a collection of carriages and gets the direction out of them. If
	 * they all have the same direction, that direction is returned. Otherwise, the
	 * special value "MULTIPLE" is returned.
	 *
	 * @param carriages a collection of carriages, displayable or not
	 * @return the common direction of the bookable carriages, or "MULTIPLE"
	 */
	public static String getDirection(Collection<DisplayableCarriage> carriages) {
		// Stays null until the first bookable carriage, so an input with only dummy carriages or
		// an empty one yields MULTIPLE.
		String direction = null;
		for (DisplayableCarriage dc : carriages) {
			if (!(dc instanceof BookableCarriage)) {
				continue;
			}
			BookableCarriage carriage = (BookableCarriage) dc;
			// Returns on the first mismatch; a null direction after a non-null one also counts as
			// a mismatch.
			if (direction != null && !direction.equals(carriage.carriage.direction)) {
				return DIRECTION_MULTIPLE;
			}
			direction = carriage.carriage.direction;
		}

		if (direction == null) {
			direction = DIRECTION_MULTIPLE;
		}

		return direction;
	}

	public static List<DisplayableCarriage> getDisplayableCarriages(
			Transport transport) throws UnknownCarriageException {
		// Ordered by sequence number, then id; carriages equal on both collapse into one entry
		// since TreeSet drops duplicates.
		SortedSet<Carriage> sorted = new TreeSet<>(new UnifiedComparator<Carriage>(
				(o1, o2) -> CompareUtils.compare(o1.sequenceNumber, o2.sequenceNumber),
				(o1, o2) -> CompareUtils.compare(o1.id, o2.id)));

		for (SJAPICarriage c : transport.getCarriages()) {
			sorted.add(new Carriage(c.getId(), c.getTemplateId(), c.getSequenceNumber(), c.getDirection(), c.getClassTypes()));
		}

		int count = sorted.size();
		// Two spare slots for the at most two engines addEngines can insert.
		ArrayList<DisplayableCarriage> carriages = new ArrayList<>(count + 2);
		for (Carriage carriage : sorted) {
			carriages.add(new BookableCarriage(carriage));
		}

		// See if the train is an X2000 by checking if at least one of the carriages is of X2000 type.
		boolean isX2000 = false;
		// Only bookable carriages exist at this point, so the scan stops at the first X2000 type.
		for (int i = 0; i < carriages.size() && !isX2000; i++) {
			DisplayableCarriage carriage = carriages.get(i);
			isX2000 = carriage.type.isX2000();
		}

		if (isX2000) {
			addEngines(carriages);
		}

		return carriages;
	}

	/**
	 * Searches the carriages for carriage with id 1 or 8, and adds engines adjacent to them.
	 *
	 * @param carriages the input list of carriages
	 */
	private static void addEngines(ArrayList<DisplayableCarriage> carriages) {
		// Carriage "1" at the front gets a left engine before it; anywhere else it gets a right
		// engine after it.
		int index = indexOfCarriageWithId(carriages, "1");
		if (index >= 0) {
			if (index == 0) {
				carriages.add(0, new DummyCarriage(CarriageType.CARRIAGE_ENGINE_X2000_LEFT));
			} else {
				carriages.add(index + 1, new DummyCarriage(CarriageType.CARRIAGE_ENGINE_X2000_RIGHT));
			}

			// Searched after the first insert, because that insert may have shifted every index.
			index = indexOfCarriageWithId(carriages, "8");
			if (index >= 0) {
				// Carriage "8" at the end gets a right engine after it; otherwise a left engine
				// goes in front of it.
				if (index == carriages.size() - 1) {
					carriages.add(index + 1, new DummyCarriage(CarriageType.CARRIAGE_ENGINE_X2000_RIGHT));
				} else {
					carriages.add(index, new DummyCarriage(CarriageType.CARRIAGE_ENGINE_X2000_LEFT));
				}
			}
		}
	}

	/**
	 * Searches the given list of carriages for the {@link BookableCarriage} with the given id.
	 * Note that this method only works with {@link BookableCarriage} instances, and treats all other
	 * instances of {@link DisplayableCarriage} the same as if their ids were {@code null}.
	 *
	 * @param haystack a list of {@link DisplayableCarriage}s
	 * @param id       the id to match with {@link Carriage#id} fields
	 * @return The index or {@code -1} if not found.
	 */
	private static int indexOfCarriageWithId(List<DisplayableCarriage> haystack, String id) {
		// Linear scan, first match wins; non-bookable entries never match.
		for (int i = 0; i < haystack.size(); i++) {
			DisplayableCarriage carriage = haystack.get(i);
			if (carriage instanceof BookableCarriage) {
				if (id.equals(((BookableCarriage) carriage).carriage.id)) {
					return i;
				}
			}
		}
		return -1;
	}

	protected DisplayableCarriage(CarriageType carriageType) {
		this.type = carriageType;
	}

	protected DisplayableCarriage(Parcel in) {
		// Reads the ordinal written by writeToParcel, so reordering CarriageType constants breaks
		// parcels already written.
		this.type = CarriageType.values()[in.readInt()];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Subclasses must call this first so the constructor reading a Parcel reads the type
		// first.
		dest.writeInt(this.type.ordinal());
	}

	/**
	 * Fixed sample list for previews; the exception is rethrown unchecked because these types are
	 * expected to resolve.
	 */
	public static List<DisplayableCarriage> getMockCarriages() {
		try {
			return Arrays.asList(new DummyCarriage(CarriageType.CARRIAGE_ENGINE_X2000_LEFT),
					new BookableCarriage(new Carriage("1", "UA2", 1, "FORWARD", Collections.singletonList("STANDARD"))),
					new BookableCarriage(new Carriage("2", "UB2X", 2, "FORWARD", Collections.singletonList("STANDARD"))));
		} catch (UnknownCarriageException e) {
			throw new RuntimeException(e);
		}
	}

}
