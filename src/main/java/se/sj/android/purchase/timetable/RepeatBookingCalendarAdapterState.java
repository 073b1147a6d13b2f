/*
 * Holds the repeat-booking calendar's state: the template trip (a fixed outbound date and an
 * optional return date), the validity periods that bound selectable dates, and the further dates
 * the user picks to repeat that trip. setData stores the trip and calls rebuildItems. The item
 * list mixes date items with other rows, and markDates finds the outbound date item and locks the
 * template span. Toggling a date selects or clears a block of journeyDuration + 1 consecutive date
 * items, labels them outbound, connection and return, and notifies each row with a staggered
 * animation delay. The chosen start dates are read back through numberOfSelectedDates and
 * getSelectedOutboundJourneyDates.
 */
package se.sj.android.purchase.timetable;

import android.support.v4.util.Pair;

import com.melsanor.apputils.common.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

import se.sj.android.ui.RepeatBookingCalendarItemBackgroundDrawable;
import se.sj.android.util.CompareUtils;

public class RepeatBookingCalendarAdapterState extends BaseCalendarAdapterState {

    /**
     * The last valid date is at most this many days after the outbound date.
     */
    private static final int MAX_REPEAT_BOOKING_DAYS = 90;

    LocalDate mOutboundJourneyDate = null;
    LocalDate mReturnJourneyDate = null;
    List<Interval> mValidityPeriods;

    @Override
    protected BaseCalendarDateItem createCalendarDateItem(LocalDate date, boolean isFirstWeek, boolean isFirstDayOfMonth) {
        return new RepeatBookingCalendarDateItem(date, isFirstWeek, isFirstDayOfMonth);
    }

    @Override
    protected LocalDate getStartDate() {
        // The calendar starts on the first day of the outbound month, which requires setData to
        // have set the outbound date.
        return mOutboundJourneyDate.withDayOfMonth(1);
    }

    @Override
    protected LocalDate getLastValidDate() {
        // Starts 90 days after the outbound date. When validity periods exist, it is combined
        // through CompareUtils.first with the day after the last period's end, which requires a
        // non-empty list.
        LocalDate lastValidDate = mOutboundJourneyDate.plusDays(MAX_REPEAT_BOOKING_DAYS);

        if (mValidityPeriods != null) {
            lastValidDate = CompareUtils.first(lastValidDate, mValidityPeriods.get(mValidityPeriods.size() - 1).getEnd().toLocalDate().plusDays(1));
        }

        return lastValidDate;
    }

    @Override
    protected List<Interval> getValidityPeriods() {
        return mValidityPeriods;
    }

    @Override
    protected void markDates() {
        //Starting with the templates
        BaseCalendarDateItem outboundCalendarDateItem = null;
        // Only date items are compared with the outbound date, and other rows are skipped.
        for (Object item : items) {
            if (item instanceof BaseCalendarDateItem && ((BaseCalendarDateItem) item).date.equals(mOutboundJourneyDate)) {
                outboundCalendarDateItem = (BaseCalendarDateItem) item;
            }
        }
        // The outbound date must be among the built items, or this fails.
        Preconditions.requireNotNull(outboundCalendarDateItem);
        setTemplate((RepeatBookingCalendarDateItem) outboundCalendarDateItem);
    }

    private void setTemplate(RepeatBookingCalendarDateItem outboundCalendarDateItem) {

        // The template covers the same span a selection would. If no usable span is found, nothing
        // is marked.
        List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedDates = findAffectedDates(outboundCalendarDateItem);

        if (affectedDates != null) {
            RepeatBookingCalendarDateItem item;

            // A single affected date means a zero-day trip. It becomes same-day if a return exists
            // and otherwise keeps its default type.
            if (affectedDates.size() == 1) {
                item = affectedDates.get(0).first;
                if (mReturnJourneyDate != null) {
                    item.setIsReturnSameDay();
                }
                item.setIsTemplate();
                item.shouldAnimate = false;
            } else {
                // For a multi-day template, the first date is outbound, the last is the return and
                // the rest are connections. All of them become locked templates that don't
                // animate.
                for (int i = 0; i < affectedDates.size(); i++) {
                    item = affectedDates.get(i).first;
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
    }

    void toggleSelectedJourney(RepeatBookingCalendarDateItem calendarDateItem, boolean toggleToState) {
        // Toggles only when the item differs from the requested state, so repeated calls with the
        // same target do nothing.
        if (calendarDateItem.selected != toggleToState) {
            toggleSelectedJourney(calendarDateItem);
        }
    }

    private void toggleSelectedJourney(RepeatBookingCalendarDateItem calendarDateItem) {

        // Template dates are locked and ignored.
        if (calendarDateItem == null || calendarDateItem.isTemplate) {
            return;
        }

        if (calendarDateItem.enabled) {
            List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedDates = findAffectedDates(calendarDateItem);

            if (affectedDates != null) {
                //For every row, after the first row, add delay equal to the duration of the animation for the background.
                //First row has no delay, this goes for both opening and closing
                int animationDelay;
                // When deselecting, the delay starts at the full total and shrinks, so the last
                // row animates first. When selecting, it starts at 0 and grows. With start delays
                // d0, d1, d2 for three rows, opening gives 0, d0, d0+d1 and closing gives d1+d2,
                // d2, 0.
                if (calendarDateItem.selected) {
                    animationDelay = calculateTotalAnimationDelay(affectedDates);
                } else {
                    animationDelay = 0;
                }

                int journeyDuration = calculateJourneyDuration();

                for (int i = 0; i < affectedDates.size(); i++) {
                    Pair<RepeatBookingCalendarDateItem, Integer> affectedDate = affectedDates.get(i);
                    RepeatBookingCalendarDateItem item = affectedDate.first;
                    // Labels are set by position. Index 0 is the start and index journeyDuration
                    // is the return (the last one, since the list holds journeyDuration + 1
                    // entries); the rest are connections. For example, outbound on the 3rd and
                    // return on the 5th gives a duration of 2 and the labels outbound, connection,
                    // return.
                    if (i == 0 && journeyDuration >= 0) {
                        if (mReturnJourneyDate == null) {
                            item.setDefault();
                        } else if (journeyDuration == 0 && mReturnJourneyDate != null) {
                            item.setIsReturnSameDay();
                        } else {
                            item.setIsOutbound();
                        }
                    } else if (i == journeyDuration) {
                        item.setIsReturn();
                    } else {
                        item.setIsConnection();
                    }

                    item.toggle();
                    // Enabled is recomputed from isValid for the item's date after the toggle.
                    item.enabled = isValid(item.date.toDateTimeAtStartOfDay());
                    item.shouldAnimate = true;
                    // Notifies only this row at its position, passing the delay at which its
                    // background animation should start.
                    notifyItemRangeChanged(affectedDate.second, 1, new BaseCalendarAdapter.AnimationPayload(animationDelay));
                    //When closing, shrink the delay by the next row's start delay; when opening, grow it by this row's
                    if (!item.selected) {
                        if (i + 1 < affectedDates.size()) {
                            Pair<RepeatBookingCalendarDateItem, Integer> nextAffectedDate = affectedDates.get(i + 1);
                            animationDelay -= RepeatBookingCalendarItemBackgroundDrawable.startDelayForType(nextAffectedDate.first.type);
                        } else {
                            animationDelay = 0;
                        }
                    } else {
                        animationDelay += RepeatBookingCalendarItemBackgroundDrawable.startDelayForType(item.type);
                    }
                }
            }
        }
    }

    /**
     * Sums the start delays of every row except the first, matching the first row having no delay
     * when opening.
     */
    private int calculateTotalAnimationDelay(List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedDates) {
        int animationDelay = 0;
        for (int i = 1; i < affectedDates.size(); i++) {
            animationDelay += RepeatBookingCalendarItemBackgroundDrawable.startDelayForType(affectedDates.get(i).first.type);
        }
        return animationDelay;
    }

    /**
     * Returns the rows to toggle as (item, position) pairs, or null when the span can't be used.
     * That happens when it runs past the last date row, overlaps an already selected date while
     * selecting, ends on a disabled default-type date, or doesn't yield journeyDuration + 1 dates.
     */
    private List<Pair<RepeatBookingCalendarDateItem, Integer>> findAffectedDates(RepeatBookingCalendarDateItem calendarDateItem) {
        int journeyDuration = calculateJourneyDuration();
        int templateRowToModifyIndex = find(calendarDateItem);
        List<Pair<RepeatBookingCalendarDateItem, Integer>> affectedDates = new ArrayList<>();

        //Scroll back to the first row
        if (calendarDateItem.isReturn() && calendarDateItem.selected) {

            RepeatBookingCalendarDateItem item;
            for (int i = templateRowToModifyIndex; i >= 0; i--) {
                Object o = items.get(i);
                if (o instanceof BaseCalendarDateItem) {
                    item = (RepeatBookingCalendarDateItem) o;
                    if (item.type == RepeatBookingCalendarDateItem.TYPE_OUTBOUND) {
                        calendarDateItem = item;
                        templateRowToModifyIndex = find(calendarDateItem);
                        break;
                    }
                }
            }
        }

        //Rows between date items (e.g. headers) extend the search range
        for (int i = templateRowToModifyIndex, n = templateRowToModifyIndex + journeyDuration; i <= n; ) {
            RepeatBookingCalendarDateItem item = (RepeatBookingCalendarDateItem) items.get(i);
            affectedDates.add(new Pair<>(item, i));
            //User is trying to make an invalid booking, cut it off
            if (!calendarDateItem.selected && item.selected) {
                return null;
            }

            int nextDateItem = findNextDateItem(i);
            if (nextDateItem >= 0) {
                i += nextDateItem;
                n += nextDateItem - 1;
            } else {
                return null;
            }
        }

        if (affectedDates.size() > 0) {
            RepeatBookingCalendarDateItem lastAffectedDate = affectedDates.get(affectedDates.size() - 1).first;
            // A last row still of default type that is disabled cannot end the journey.
            if (lastAffectedDate.type == RepeatBookingCalendarDateItem.TYPE_DEFAULT) {
                if (!lastAffectedDate.enabled) {
                    return null;
                }
            }
        }

        // Fewer rows than the trip needs means the span was cut short.
        if (affectedDates.size() == journeyDuration + 1) {
            return affectedDates;
        } else {
            return null;
        }
    }

    /**
     * Stores the template trip and validity periods, then rebuilds the items from them.
     */
    public void setData(LocalDate outboundJourneyDate, LocalDate returnJourneyDate, List<Interval> validityPeriods) {
        mOutboundJourneyDate = outboundJourneyDate;
        mReturnJourneyDate = returnJourneyDate;
        mValidityPeriods = validityPeriods;
        rebuildItems();
    }

    private int calculateJourneyDuration() {
        // Days from the outbound date to the return date. This is 0 for a one-way trip or a
        // same-day return.
        return mReturnJourneyDate == null ? 0 : Days.daysBetween(mOutboundJourneyDate, mReturnJourneyDate).getDays();
    }

    /**
     * Returns the distance from prevDateItem to the next date row (1 if adjacent), or -1 if none
     * follows.
     */
    private int findNextDateItem(int prevDateItem) {
        for (int i = prevDateItem + 1; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof BaseCalendarDateItem) {
                return i - prevDateItem;
            }
        }
        return -1;
    }

    /**
     * Position of the item found by equals, or -1 if it is absent.
     */
    private int find(BaseCalendarDateItem calendarDateItem) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item.equals(calendarDateItem)) {
                return i;
            }
        }
        return -1;
    }

    int numberOfSelectedDates() {
        int numberOfSelectedDates = 0;
        for (Object item : items) {
            if (item instanceof BaseCalendarDateItem) {
                RepeatBookingCalendarDateItem cdi = (RepeatBookingCalendarDateItem) item;
                int type = cdi.type;
                // Only journey starts are counted (outbound, same-day or default one-way dates),
                // and template rows are excluded, so each repeated journey counts once.
                if (type == RepeatBookingCalendarDateItem.TYPE_OUTBOUND || type == RepeatBookingCalendarDateItem.TYPE_DEFAULT || type == RepeatBookingCalendarDateItem.TYPE_SAME_DAY) {
                    if (cdi.selected && !cdi.isTemplate) {
                        numberOfSelectedDates++;
                    }
                }
            }
        }

        return numberOfSelectedDates;
    }

    /**
     * Uses the same filter as numberOfSelectedDates and returns the start dates in list order.
     */
    List<LocalDate> getSelectedOutboundJourneyDates() {
        List<LocalDate> selectedOutboundDates = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof RepeatBookingCalendarDateItem) {
                int type = ((RepeatBookingCalendarDateItem) item).type;
                if (type == RepeatBookingCalendarDateItem.TYPE_OUTBOUND || type == RepeatBookingCalendarDateItem.TYPE_DEFAULT || type == RepeatBookingCalendarDateItem.TYPE_SAME_DAY) {
                    if (((RepeatBookingCalendarDateItem) item).selected && !((RepeatBookingCalendarDateItem) item).isTemplate) {
                        selectedOutboundDates.add(((BaseCalendarDateItem) item).date);
                    }
                }
            }
        }
        return selectedOutboundDates;
    }
}
