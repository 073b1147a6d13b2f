/*
 * Holds the calendar data behind repeat booking, where the user copies an existing journey onto
 * later dates. setData stores the outbound date, the optional return date and the validity
 * periods, then rebuilds the items. markDates marks the span of the existing journey as the fixed
 * template. Each tap then selects or clears a whole span of the same length, starting at the
 * tapped cell, and animates the cells as a wave. Callers read the result through
 * numberOfSelectedDates and getSelectedOutboundJourneyDates.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import se.sj.android.calendar.BaseCalendarAdapter;
import se.sj.android.calendar.BaseCalendarAdapterState;
import se.sj.android.calendar.BaseCalendarDateItem;

import se.sj.android.ui.RepeatBookingCalendarItemBackgroundDrawable;
import se.sj.android.util.Interval;
import se.sj.android.util.Preconditions;
import se.sj.android.util.SerializationUtils;

public class RepeatBookingCalendarAdapterState extends BaseCalendarAdapterState implements Parcelable {
    /**
     * Upper bound on how far past the outbound date a repeat can start.
     */
    private static final int MAX_REPEAT_BOOKING_DAYS = 90;
    LocalDate mOutboundJourneyDate = null;
    LocalDate mReturnJourneyDate = null;
    List<Interval> mValidityPeriods;

    public RepeatBookingCalendarAdapterState() {
    }

    @Override
    protected BaseCalendarDateItem createCalendarDateItem(LocalDate date, boolean isSelected, boolean isEnabled, boolean isTemplate) {
        return new RepeatBookingCalendarDateItem(date, isSelected, isEnabled, isTemplate);
    }

    @Override
    public LocalDate getFirstSelectableDate() {
        return mOutboundJourneyDate;
    }

    @Override
    public LocalDate getLastSelectableDate() {
        // Dereferences mOutboundJourneyDate, so setData must have run first. For example, an
        // outbound date of 1 March gives 30 May, and if the last validity period ends on 15 April,
        // the result is 15 April.
        LocalDate lastSelectableDate = mOutboundJourneyDate.plusDays(MAX_REPEAT_BOOKING_DAYS);
        if (mValidityPeriods != null) {
            // Uses only the end date of the list's final element, so that period must be the one
            // that ends last.
            return ComparisonsKt.minOf(lastSelectableDate, mValidityPeriods.get(mValidityPeriods.size() - 1).getEndDateInclusive());
        } else {
            return lastSelectableDate;
        }
    }

    @Override
    protected void markDates(boolean shouldAnimateTemplate) {
        BaseCalendarDateItem template = null;
        for (Object item : getItems()) {
            if (item instanceof BaseCalendarDateItem) {
                BaseCalendarDateItem calendarDateItem = (BaseCalendarDateItem) item;
                if (calendarDateItem.date.equals(mOutboundJourneyDate)) {
                    template = calendarDateItem;
                }
            }
        }
        Preconditions.requireNotNull(template);
        setTemplate((RepeatBookingCalendarDateItem) template);
    }

    private void setTemplate(RepeatBookingCalendarDateItem template) {
        // Reuses the same span search as a tap. If no full span fits, the template is left
        // unmarked.
        List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedDates = findAffectedDates(template);
        if (affectedDates == null) {
            return;
        }

        // A one-cell span means a one-way journey or a same-day return. Longer spans become
        // outbound, connection cells and a final return cell.
        if (affectedDates.size() == 1) {
            RepeatBookingCalendarDateItem item = affectedDates.get(0).first;
            if (mReturnJourneyDate != null) {
                item.setIsReturnSameDay();
            }
            item.setIsTemplate();
            // Template cells are drawn in their final state with no animation.
            item.shouldAnimate = false;

        } else {
            for (int i = 0; i < affectedDates.size(); i++) {
                RepeatBookingCalendarDateItem item = affectedDates.get(i).first;
                if (i == 0) {
                    item.setIsOutbound();

                } else if (i == affectedDates.size() - 1) {
                    item.setIsReturn();

                } else {
                    item.setIsConnection();

                }

                item.setIsTemplate();
                item.shouldAnimate = false;
            }
        }
    }

    void toggleSelectedJourney(RepeatBookingCalendarDateItem dateItem, boolean selected) {
        // Skips the toggle when the item already has the requested state, so repeated calls with
        // the same flag have no effect.
        if (dateItem.isSelected == selected) {
            return;
        }

        toggleSelectedJourney(dateItem);
    }

    private void toggleSelectedJourney(RepeatBookingCalendarDateItem tappedItem) {
        // Template cells belong to the existing journey and disabled cells are outside the allowed
        // range, so tapping either does nothing.
        if (tappedItem == null || tappedItem.isTemplate || !tappedItem.isEnabled) {
            return;
        }

        List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedItems = findAffectedDates(tappedItem);
        if (affectedItems == null) {
            return;
        }

        // When deselecting, the delay starts at the sum of the start delays of every cell after
        // the first, and it counts down per cell. When selecting, it starts at 0 and counts up, so
        // the wave runs in the opposite direction.
        int totalDelayMilliseconds = tappedItem.isSelected ? calculateTotalAnimationDelay(affectedItems) : 0;

        // The span length in days doubles as the index of the return cell within affectedItems.
        int lastDateIndex = calculateJourneyDuration();
        for (int i = 0; i < affectedItems.size(); i++) {
            Pair<RepeatBookingCalendarDateItem, Integer> pair = affectedItems.get(i);
            RepeatBookingCalendarDateItem changedItem = pair.first;

            // The first cell's type depends on the journey: no return gives a default cell, a
            // return on the same day gives a same-day cell, and otherwise it is an outbound cell.
            if (i == 0 && lastDateIndex >= 0) {
                if (mReturnJourneyDate == null) {
                    changedItem.setDefault();
                } else if (lastDateIndex == 0 && mReturnJourneyDate != null) {
                    changedItem.setIsReturnSameDay();
                } else {
                    changedItem.setIsOutbound();
                }

            } else if (i == lastDateIndex) {
                changedItem.setIsReturn();

            } else {
                changedItem.setIsConnection();

            }

            changedItem.toggle();
            // Enabled state is recomputed after the toggle because selecting a span can change
            // which dates may be picked.
            changedItem.isEnabled = isSelectable(changedItem.date);
            changedItem.shouldAnimate = true;

            // pair.second is the adapter position, so only that one row is rebound, with the delay
            // it should wait before animating.
            notifyItemRangeChanged(pair.second, 1, new BaseCalendarAdapter.AnimationPayload(totalDelayMilliseconds));

            // Worked case for deselecting three cells whose later cells have delays d1 and d2: the
            // total starts at d1+d2, cell 0 gets d1+d2, cell 1 gets d2 and cell 2 gets 0, so the
            // last cell animates first.
            if (!changedItem.isSelected) {
                if (i + 1 < affectedItems.size()) {
                    long previousDelay = RepeatBookingCalendarItemBackgroundDrawable.startDelayForType(affectedItems.get(i + 1).first.type);
                    totalDelayMilliseconds -= previousDelay;
                } else {
                    totalDelayMilliseconds = 0;
                }

            } else {
                long delay = RepeatBookingCalendarItemBackgroundDrawable.startDelayForType(changedItem.type);
                totalDelayMilliseconds += delay;
            }
        }
    }

    /**
     * Starts at index 1 because the first cell contributes no delay of its own.
     */
    private int calculateTotalAnimationDelay(List<Pair<RepeatBookingCalendarDateItem, Integer>> dateItems) {
        int totalAnimationDelay = 0;
        for (int i = 1; i < dateItems.size(); i++) {
            long delay = RepeatBookingCalendarItemBackgroundDrawable.startDelayForType(dateItems.get(i).first.type);
            totalAnimationDelay += delay;
        }
        return totalAnimationDelay;
    }

    /**
     * Collects duration+1 consecutive date cells as (item, adapter position) pairs. Non-date rows
     * in between are skipped, so a span can cross into the next month. Returns null when no full
     * span fits.
     */
    private List<Pair<RepeatBookingCalendarDateItem, Integer>> findAffectedDates(RepeatBookingCalendarDateItem tappedItem) {
        int jourenyDuration = calculateJourneyDuration();
        int adapterIndexStart = find(tappedItem);
        List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedItems = new ArrayList<>();

        // Tapping the selected return cell looks back for the outbound cell (TYPE_OUTBOUND), so the whole
        // journey is toggled from its start.
        if (tappedItem.isReturn() && tappedItem.isSelected) {
            for (int i = adapterIndexStart; i >= 0; i--) {
                Object previousItem = getItems().get(i);
                if (previousItem instanceof BaseCalendarDateItem) {
                    RepeatBookingCalendarDateItem previousCalendarDateItem = (RepeatBookingCalendarDateItem) previousItem;
                    if (previousCalendarDateItem.type == RepeatBookingCalendarDateItem.TYPE_OUTBOUND) {
                        tappedItem = previousCalendarDateItem;
                        adapterIndexStart = find(tappedItem);
                        break;
                    }
                }
            }
        }

        // adapterIndexEnd moves with each non-date row skipped. For example, with a start at 10, a
        // duration of 2 and a header at 12: cells 10, 11 and 13 are taken, and the end grows from
        // 12 to 13.
        int adapterIndexEnd = adapterIndexStart + jourenyDuration;
        if (adapterIndexEnd == adapterIndexStart) {
            RepeatBookingCalendarDateItem item = (RepeatBookingCalendarDateItem) getItems().get(adapterIndexStart);
            affectedItems.add(new Pair<>(item, adapterIndexStart));

        } else {
            int index = adapterIndexStart;
            while (index <= adapterIndexEnd) {
                RepeatBookingCalendarDateItem dateItem = (RepeatBookingCalendarDateItem) getItems().get(index);
                affectedItems.add(new Pair<>(dateItem, index));

                // A new selection may not overlap a cell that is already selected, so the whole
                // span is rejected.
                if (!tappedItem.isSelected && dateItem.isSelected) {
                    return null;
                }

                int nextItemDistance = findNextDateItem(index);
                // No date item follows the current one, so the span cannot be completed.
                if (nextItemDistance < 0) {
                    return null;
                }
                index += nextItemDistance;
                adapterIndexEnd += nextItemDistance - 1;
            }
        }

        if (affectedItems.size() > 0) {
            Pair<RepeatBookingCalendarDateItem, Integer> lastPair = affectedItems.get(affectedItems.size() - 1);
            RepeatBookingCalendarDateItem lastItem = lastPair.first;
            // The return day (TYPE_DEFAULT) must be enabled.
            if (lastItem.type == RepeatBookingCalendarDateItem.TYPE_DEFAULT && !lastItem.isEnabled) {
                return null;
            }
        }

        // Guards against spans cut short, so callers always get exactly duration+1 cells or null.
        if (affectedItems.size() != jourenyDuration + 1) {
            return null;
        }

        return affectedItems;
    }

    /**
     * This is the required entry point. It sets every input that the selectable-date bounds and
     * markDates read, and then rebuilds the items.
     */
    public void setData(LocalDate outboundJourneyDate, LocalDate returnJourneyDate, List<Interval> validityPeriods) {
        mOutboundJourneyDate = outboundJourneyDate;
        mReturnJourneyDate = returnJourneyDate;
        mValidityPeriods = validityPeriods;
        rebuildItems();
    }

    private int calculateJourneyDuration() {
        // The number of days between outbound and return, or 0 for a one-way journey. For example,
        // 1 March to 3 March gives 2, which means three cells.
        return mReturnJourneyDate == null ? 0 : (int) ChronoUnit.DAYS.between(mOutboundJourneyDate, mReturnJourneyDate);
    }

    /**
     * Returns the distance in positions to the next date item, not its index, or -1 when none is
     * left.
     */
    private int findNextDateItem(int adapterIndex) {
        for (int i = adapterIndex + 1; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof BaseCalendarDateItem) {
                return i - adapterIndex;
            }
        }
        return -1;
    }

    /**
     * Matches by equals and returns -1 when the item is absent.
     */
    private int find(BaseCalendarDateItem dateItem) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).equals(dateItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts only the first cell of each selected span (outbound, default or same-day) and leaves
     * out the template, so the result is the number of repeat journeys chosen.
     */
    int numberOfSelectedDates() {
        int number = 0;
        for (Object item : getItems()) {
            if (item instanceof BaseCalendarDateItem) {
                RepeatBookingCalendarDateItem calItem = (RepeatBookingCalendarDateItem) item;
                if (calItem.type == RepeatBookingCalendarDateItem.TYPE_OUTBOUND || calItem.type == RepeatBookingCalendarDateItem.TYPE_DEFAULT || calItem.type == RepeatBookingCalendarDateItem.TYPE_SAME_DAY) {
                    if (calItem.isSelected && !calItem.isTemplate) {
                        number++;
                    }
                }
            }
        }
        return number;
    }

    /**
     * Uses the same filter as numberOfSelectedDates, so the list length always equals that count.
     */
    List<LocalDate> getSelectedOutboundJourneyDates() {
        List<LocalDate> selectedDates = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof RepeatBookingCalendarDateItem) {
                RepeatBookingCalendarDateItem calItem = (RepeatBookingCalendarDateItem) item;
                if (calItem.type == RepeatBookingCalendarDateItem.TYPE_OUTBOUND || calItem.type == RepeatBookingCalendarDateItem.TYPE_DEFAULT || calItem.type == RepeatBookingCalendarDateItem.TYPE_SAME_DAY) {
                    if (calItem.isSelected && !calItem.isTemplate) {
                        selectedDates.add(((BaseCalendarDateItem) item).date);
                    }
                }
            }
        }
        return selectedDates;
    }

    /**
     * Parcelable methods
     */

    protected RepeatBookingCalendarAdapterState(Parcel in) {
        // Only the three setData inputs are parceled, not the items. Reads follow the write order
        // in writeToParcel.
        mOutboundJourneyDate = (LocalDate) in.readSerializable();
        mReturnJourneyDate = (LocalDate) in.readSerializable();
        mValidityPeriods = SerializationUtils.get().createArrayList(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mOutboundJourneyDate);
        dest.writeSerializable(mReturnJourneyDate);
        SerializationUtils.get().writeCollection(dest, mValidityPeriods);
    }

    @SuppressWarnings("unused") public static final Creator<RepeatBookingCalendarAdapterState> CREATOR
            = new Creator<RepeatBookingCalendarAdapterState>() {
        @Override
        public RepeatBookingCalendarAdapterState createFromParcel(Parcel in) {
            return new RepeatBookingCalendarAdapterState(in);
        }

        @Override
        public RepeatBookingCalendarAdapterState[] newArray(int size) {
            return new RepeatBookingCalendarAdapterState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
