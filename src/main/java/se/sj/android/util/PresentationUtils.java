/*
 * Static helpers that turn values such as names, prices, dates, times, distances, card and ticket
 * numbers, stop remarks and order options into display strings and styled spans. Locale-dependent
 * helpers are built lazily from getLocale() and kept in static fields: the date symbols, the count
 * formatter, the preferred date formatter, and a pattern-keyed map of date formatters bound to the
 * zone from DateUtils. resetLocale drops all of them so the next call rebuilds them, then runs the
 * callbacks registered through onLocaleReset. Overloads taking org.threeten.bp or Joda types
 * convert their arguments to java.time and delegate to the java.time versions. groupString does
 * the digit grouping used for loyalty card, discount, ticket, credit card and personal numbers.
 */
package se.sj.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.location.Location;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import se.sj.android.api.objects.SJAPICompartment;
import se.sj.android.api.objects.SJAPIOrder;
import se.sj.android.api.objects.SJAPIOrderOption;
import se.sj.android.api.objects.SJAPITimetableJourney;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.SegmentDetails;

import com.melsanor.apputils.common.collect.Collections;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Strings;
import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.ReplaceWith;

import se.sj.android.R;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.SJMGRouteSubscription;
import se.sj.android.api.objects.Station;
import se.sj.android.api.objects.StationRemark;
import se.sj.android.api.objects.Stop;
import se.sj.android.extensions.Weekdays;
import se.sj.android.presentation.Durations;
import se.sj.android.presentation.Names;
import se.sj.android.presentation.Prices;
import se.sj.android.purchase.Traveller;
import se.sj.android.repositories.RouteSubscription;
import se.sj.android.traffic.traindetails.TrainDetailsAdapter;

/**
 * Class with helper methods for formatting values for the UI.
 */
@SuppressWarnings("deprecation")
public class PresentationUtils {

    /**
     * Built on first use by getDateSymbols and set back to null by resetLocale; formatDateInterval
     * reads its short month names.
     */
    private static DateFormatSymbols dateSymbols;
    /**
     * Integer formatter that groups digits with a non-breaking space; getCountFormatter builds it
     * on first use and resetLocale drops it so the next call uses the current locale.
     */
    private static DecimalFormat countFormatter;
    private static DateTimeFormatter userPreferredLocalDateFormatter;
    /**
     * Date formatters keyed by pattern string; every read, write and clear holds this map's own
     * monitor.
     */
    private static final Map<String, DateTimeFormatter> DATE_FORMATTERS = new ArrayMap<>();
    /**
     * One-element output buffer handed to Location.distanceBetween by formatDistanceBetween on
     * every call; the distance in metres is written to element 0 and read straight after the call.
     */
    private static final float[] distanceResult = new float[1];
    private static final Pattern firstClassPattern = Pattern.compile("1\\s?kl");
    private static final Pattern secondClassPattern = Pattern.compile("2\\s?kl|Student|Ungdom");

    /**
     * Centuries tried in this order by insertCenturyToSocialSecurity; the first that gives an age
     * from 10 to 110 is used.
     */
    private static final int[] POSSIBLE_BASE_YEARS = new int[] {
            1900,
            2000,
            2100,
    };

    /**
     * Callbacks that resetLocale runs after it has cleared the caches; all access holds the list's
     * own monitor.
     */
    private static final List<Runnable> localeResetListeners = new ArrayList<>();

    /**
     * Registers a callback for resetLocale; adding holds the same lock that resetLocale holds
     * while running the callbacks.
     */
    public static void onLocaleReset(Runnable runnable) {
        synchronized (localeResetListeners) {
            localeResetListeners.add(runnable);
        }
    }

    /**
     * Symbols for getLocale(), created on the first call after start-up or after resetLocale and
     * reused until then.
     */
    public static DateFormatSymbols getDateSymbols() {
        if (dateSymbols == null) {
            dateSymbols = DateFormatSymbols.getInstance(getLocale());
        }

        return dateSymbols;
    }

    public static DecimalFormat getCountFormatter() {
        if (countFormatter == null) {
            // getIntegerInstance gives a formatter for whole numbers in the app locale; the cast
            // to DecimalFormat lets the symbols below be changed.
            countFormatter = (DecimalFormat) NumberFormat.getIntegerInstance(getLocale());
            // With grouping on, 1234567 prints as three groups, "1 234 567", with the separator
            // set below.
            countFormatter.setGroupingUsed(true);
            // getDecimalFormatSymbols() returns a copy, so it has to be set back.
            DecimalFormatSymbols symbols = countFormatter.getDecimalFormatSymbols();
            // A non-breaking space as separator keeps a long count from wrapping across two lines.
            symbols.setGroupingSeparator('\u00A0');
            countFormatter.setDecimalFormatSymbols(symbols);
        }
        return countFormatter;
    }

    public static DateTimeFormatter getUserPreferredLocalDateFormatter() {
        if (userPreferredLocalDateFormatter == null) {
            // getBestDateTimePattern turns the skeleton (day, full month name, four-digit year)
            // into the order and separators that the locale uses; the result is cached until
            // resetLocale.
            userPreferredLocalDateFormatter = DateTimeFormatter
                    .ofPattern(DateFormat.getBestDateTimePattern(getLocale(), "ddMMMMyyyy"), getLocale());
        }

        return userPreferredLocalDateFormatter;
    }

    /**
     * Call after the application locale changes: every cached formatter and symbol table is
     * dropped, so each getter rebuilds from getLocale() on its next call.
     */
    public static void resetLocale() {
        synchronized (DATE_FORMATTERS) {
            DATE_FORMATTERS.clear();
        }

        userPreferredLocalDateFormatter = null;
        countFormatter = null;
        dateSymbols = null;

        synchronized (localeResetListeners) {
            // The callbacks run only after all caches are cleared, so a callback that formats text
            // already gets formatters for the new locale.
            for (Runnable runnable : Collections.consumeElements(localeResetListeners)) {
                runnable.run();
            }
        }
    }

    /**
     * Returns the shared formatter for a pattern, creating and caching it under the map's lock.
     * Because of withZone, values that carry an instant, such as ZonedDateTime or Instant, are
     * converted into the zone from DateUtils before printing, while LocalDate and LocalTime print
     * unchanged.
     */
    private static DateTimeFormatter getFormatter(String format) {
        synchronized (DATE_FORMATTERS) {
            DateTimeFormatter formatter = DATE_FORMATTERS.get(format);

            if (formatter == null) {
                formatter = DateTimeFormatter.ofPattern(format, getLocale())
                        .withZone(DateUtils.getSJZoneId());
                DATE_FORMATTERS.put(format, formatter);
            }

            return formatter;
        }
    }

    /**
     * Read fresh on every call; cached formatters keep the locale they were built with until
     * resetLocale.
     */
    public static Locale getLocale() {
        return Application.getApplicationLocale();
    }

    @Nullable
    @Deprecated
    @kotlin.Deprecated(
            message = "Use formatName",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "name.format()",
                    imports = "se.sj.android.presentation.formatName"
            )
    )
    public static CharSequence formatName(Context context, Name name) {
        // A null Name gives ""; otherwise the first and last name go through the two-part
        // overload.
        return (name == null) ? "" : formatName(context, name.first, name.last);
    }

    @NotNull
    @Deprecated
    @kotlin.Deprecated(
            message = "Use formatName",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "name.format()",
                    imports = "se.sj.android.presentation.formatName"
            )
    )
    public static String formatName(Name name) {
        if (name == null) {
            return "";
        }
        // Names.format may give null, and that is mapped to "" to keep the NotNull promise.
        String formatted = Names.format(name);
        return (formatted == null) ? "" : formatted;
    }

    @NotNull
    @Deprecated
    @kotlin.Deprecated(
            message = "Use formatName",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "formatName(name)",
                    imports = "se.sj.android.presentation.formatName"
            )
    )
    public static CharSequence formatName(Context context, String name) {
        // Null gives ""; any other string goes through Names.format unchanged.
        return (name == null) ? "" : Names.format(name);
    }

    /**
     * A traveller without a name is shown by its consumer category name.
     */
    @NonNull
    public static CharSequence formatName(Context context, Traveller traveller) {
        // Named travellers use their name; the category name is read two levels down, from the
        // consumer category's consumer category.
        if (traveller.hasName()) {
            return formatName(context, traveller.name());
        }
        return traveller.getConsumerCategory().getConsumerCategory().getName();
    }

    /**
     * Like the method above, but an unnamed traveller's category name is followed by its number
     * (index + 1), so that several unnamed travellers can be told apart.
     */
    @NonNull
    public static CharSequence formatName(Context context, Traveller traveller, int index) {
        if (traveller.hasName()) {
            return formatName(context, traveller.name());
        }
        // For example, the second unnamed traveller (index 1) shows as its category name followed
        // by " 2".
        return traveller.getConsumerCategory().getConsumerCategory().getName() + " " + (index + 1);
    }

    /**
     * Create a formatted string from a person's first and last name.
     *
     * @param firstName The first name (or two).
     * @param lastName  The last name (one or two).
     * @return Formatted name. Will never return null, instead empty string is returned.
     */
    @NonNull
    @Deprecated
    @kotlin.Deprecated(
            message = "Use formatName",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "formatName(firstName, lastName)",
                    imports = "se.sj.android.presentation.formatName"
            )
    )
    public static CharSequence formatName(Context context, CharSequence firstName,
                                          CharSequence lastName) {
        // The Context is not read; the two-part name overload does all the work.
        return formatName(firstName, lastName);
    }

    @Deprecated
    @kotlin.Deprecated(
            message = "Use formatName",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "formatName(firstName, lastName)",
                    imports = "se.sj.android.presentation.formatName"
            )
    )
    @NonNull
    public static String formatName(CharSequence firstName,
                                    CharSequence lastName) {
        // Names.format may give null; "" is returned instead, as the NonNull annotation requires.
        String formatted = Names.format(firstName, lastName);
        return formatted == null ? "" : formatted;
    }

    /**
     * Format a price only for payment summary and receipt purposes.
     * The price is formatted using this pattern: "[amount] [currency]".
     *
     * @param price The price to format.
     * @return The formatted string or null if there is no price.
     */
    @Nullable
    public static String formatPaymentPrice(Price price) {
        if (price == null) {
            return null;
        }
        String currency = price.getCurrency();
        // A missing currency code defaults to SEK, so the output always has a currency part.
        if (currency == null) {
            currency = "SEK";
        }
        // "%," groups thousands and ".2f" keeps two decimals, both by the app locale; an amount of
        // 1234.5 in an English locale becomes "1,234.50".
        String amount = String.format(getLocale(), "%,.2f", price.getAmount());
        // A non-breaking space joins amount and currency, giving "1,234.50 SEK" on one line; only
        // %s is used, so no locale applies here.
        return String.format("%s\u00A0%s", amount, currency);
    }

    /**
     * The picture of a night train compartment: the small one for lists and drop-downs, the large
     * one as a hero image.
     */
    public static Drawable getNightTrainImage(Context context, SJAPICompartment compartment, boolean small) {
        // Only the small flag chooses between the two drawables.
        return ContextCompat.getDrawable(context, small ? R.drawable.nighttrain_generic_small : R.drawable.nighttrain_generic);
    }

    public static Drawable getNightTrainImage(Context context, se.sj.android.api.objects.JourneyPrices.Compartment compartment, boolean small) {
        return ContextCompat.getDrawable(context, small ? R.drawable.nighttrain_generic_small : R.drawable.nighttrain_generic);
    }

    @Nullable
    public static String getCompartmentName(Context context, se.sj.android.api.objects.JourneyPrices.Compartment compartment) {
        // Delegates by compartment type string, so a type other than SLEEPER or COUCHETTE gives
        // null.
        return getCompartmentName(context, compartment.compartmentType);
    }

    /**
     * The description of a sleeper or couchette compartment, or null for any other type.
     */
    @Nullable
    public static CharSequence getCompartmentDescriptionShort(Context context, se.sj.android.api.objects.JourneyPrices.Compartment compartment) {
        if ("SLEEPER".equals(compartment.compartmentType)) {
            return context.getText(R.string.purchase_departureDetailsScreen_sleeperOptionDescription);
        }
        if ("COUCHETTE".equals(compartment.compartmentType)) {
            return context.getText(R.string.purchase_departureDetailsScreen_couchetteOptionDescription);
        }
        return null;
    }

    public static CharSequence getCompartmentDescriptionLong(Context context, se.sj.android.api.objects.JourneyPrices.Compartment compartment) {
        // Falls back to the unknown-type description when the short description is null, which
        // happens for any type other than sleeper or couchette.
        CharSequence description = getCompartmentDescriptionShort(context, compartment);
        return description != null ? description : context.getText(R.string.compartment_type_unknown_description);
    }

    /**
     * The name of a loyalty tier ("TIER_1" white, "TIER_2" grey, "TIER_3" black), after the
     * Prio label when withPrioLabel is set. An unknown tier gives the label alone, or "".
     */
    public static String formatLoyaltyCardTier(Context context, String tier, boolean withPrioLabel) {
        String level;
        if ("TIER_1".equals(tier)) {
            level = context.getString(R.string.common_loyaltyLevel_white);
        } else if ("TIER_2".equals(tier)) {
            level = context.getString(R.string.common_loyaltyLevel_grey);
        } else if ("TIER_3".equals(tier)) {
            level = context.getString(R.string.common_loyaltyLevel_black);
        } else {
            level = "";
        }
        if (!withPrioLabel) {
            return level;
        }
        // trim removes the trailing space when level is "", so an unknown tier with the label
        // gives the label alone.
        return (context.getString(R.string.general_common_prioLabel) + " " + level).trim();
    }

    @Nullable
    public static String formatEmail(@Nullable String email) {
        // Only leading and trailing whitespace is removed; null passes through as null.
        return email == null ? null : email.trim();
    }

    /**
     * Divides a string of digits into groups of four separated by a space. The input can not
     * contain any other characters than digits and spaces, as all spaces will be removed.
     *
     * @return The formatted card number or null.
     */
    @Nullable
    public static String formatLoyaltyCardNumber(@Nullable String cardNumber) {
        return formatLoyaltyCardNumber(cardNumber, '\u00A0');
    }

    /**
     * Divides a string of digits into groups of four separated by the supplied spaceCharacter. The
     * input can not contain any other characters than digits and spaces, as all spaces will be
     * removed.
     *
     * @return The formatted card number or null.
     *
     * @see #formatLoyaltyCardNumber(String)
     */
    @Nullable
    public static String formatLoyaltyCardNumber(@Nullable String cardNumber, char spaceCharacter) {
        if (cardNumber == null) {
            return null;
        }
        // Grouped four characters at a time; input shorter than four characters comes back as it
        // was given.
        return groupString(cardNumber, 4 /* group size */, spaceCharacter).toString();
    }

    /**
     * Default grouping: four characters per group, separated by a non-breaking space.
     */
    private static CharSequence groupString(CharSequence input) {
        return groupString(input, 4, '\u00A0');
    }

    /**
     * Divides a string into groups of {@code groupSize} characters separated by
     * {@code spaceCharacter}. The input is allowed to contain whitespace, however all whitespace
     * will be removed in the output.
     *
     * @param groupSize Number of characters in each group.
     * @param spaceCharacter A space character!... to separate the groups.
     *
     * @return The formatted string or the original input value.
     */
    public static CharSequence groupString(CharSequence input, int groupSize, char spaceCharacter) {
        // Null, or input shorter than groupSize, is returned untouched, whitespace included: "1 2"
        // with groupSize 4 stays "1 2", but "12 3" has length 4, is processed, and becomes "123".
        if (input == null || input.length() < groupSize) {
            return input;
        }

        int groups = (int) (Math.ceil(input.length() / groupSize));
        // The capacity is only a size hint for the builder; the output length is set by the loop
        // below.
        StringBuilder builder = StringUtils.getStringBuilder(input.length() + groups);

        // Counts the non-whitespace characters kept so far; separators are not counted.
        int spaceCount = 0;
        for (int i = 0; i < input.length(); i++) {
            char character = input.charAt(i);
            // Whitespace in the input is dropped, so existing spaces never double up with the
            // inserted separators.
            if (Character.isWhitespace(character)) {
                continue;
            }

            // A separator goes before each kept character whose count is a positive multiple of
            // groupSize, so there is never a leading or trailing one: "123456789" with size 4
            // gives "1234 5678 9".
            if (spaceCount > 0 && spaceCount % groupSize == 0) {
                builder.append(spaceCharacter);
            }

            builder.append(character);
            spaceCount++;
        }
        return builder.toString();
    }

    /**
     * Format integer values using grouping separator.
     * <p>
     * The current implementation always uses a non-breaking space as grouping separator.
     * @see #formatCount(long)
     */
    public static String formatCount(int value) {
        // Widened to long so both overloads share one formatter.
        return formatCount((long) value);
    }

    /**
     * Format long values using grouping separator.
     * <p>
     * The current implementation always uses a non-breaking space as grouping separator.
     */
    public static String formatCount(long count) {
        return getCountFormatter().format(count);
    }

    public static String formatDateAndTime(ZonedDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }

        // toLocalDate and toLocalTime drop the zone, so the formatter's zone does not shift
        // anything; the wall-clock date and time of dateTime's own zone print as "yyyy-MM-dd
        // HH:mm".
        return String.format("%s %s",
                formatDate(dateTime.toLocalDate()),
                formatTime(dateTime.toLocalTime()));
    }

    /** The ticket number under its label, as printed on the ticket. */
    public static String formatTicketNumber(Context context, String ticketNumber) {
        return context.getString(R.string.tickets_ticketNumber_format_label, ticketNumber);
    }

    public static String formatJourneyLocations(se.sj.android.journey.models.SimpleRoute route) {
        // The route's departure and arrival locations go to the object-based overload, which joins
        // their names.
        return formatJourneyLocations(route.getDeparture().getLocation(), route.getArrival().getLocation());
    }

    /** The carriages of the placements, each once, in order. */
    public static String formatPlacementCarts(Context context,
                                              java.util.Collection<se.sj.android.journey.models.SimplePlacement> placements) {
        // A LinkedHashSet drops repeated carriages but keeps first-seen order: carriages 3, 3, 5
        // give "3, 5".
        java.util.LinkedHashSet<String> carriages = new java.util.LinkedHashSet<>();
        for (se.sj.android.journey.models.SimplePlacement placement : placements) {
            carriages.add(placement.getCarriage());
        }
        return TextUtils.join(", ", carriages);
    }

    /** The seats of the placements, in order. */
    public static String formatPlacementSeats(Context context,
                                              java.util.Collection<se.sj.android.journey.models.SimplePlacement> placements) {
        // Seats are not deduplicated, unlike carriages, so each placement adds its seat.
        List<String> seats = new ArrayList<>();
        for (se.sj.android.journey.models.SimplePlacement placement : placements) {
            seats.add(placement.getSeat());
        }
        return TextUtils.join(", ", seats);
    }

    public static String formatDate(TemporalAccessor date) {
        // Numeric year-month-day; a ZonedDateTime is first converted to the formatter's zone,
        // which can change the day near midnight.
        return getFormatter("yyyy-MM-dd").format(date);
    }

    public static String formatDateLong(TemporalAccessor date) {
        // Full month name in the locale the formatter was cached with.
        return getFormatter("dd MMMM yyyy").format(date);
    }

    @Nullable
    public static String formatTime(TemporalAccessor time) {
        if (time == null) {
            return null;
        }

        // Hours and minutes on the 24-hour clock; null gives null.
        return getFormatter("HH:mm").format(time);
    }

    /**
     * Format the validity period of an interval.
     *
     * @return A localized string formatted as: "start - end"
     *
     * @see #formatDate(TemporalAccessor)
     */
    public static String formatValidityPeriod(Context context, Interval interval) {
        // The end is taken from getEndInclusive, so the printed end date is the last day the
        // interval covers.
        LocalDate start = DateUtils.asLocalDate(interval.getStart());
        LocalDate end = DateUtils.asLocalDate(interval.getEndInclusive());
        return formatValidityPeriod(context, start, end);
    }

    /**
     * Format validity period.
     *
     * @return A localized string formatted as: "start - end"
     *
     * @see #formatDate(TemporalAccessor)
     */
    public static String formatValidityPeriod(Context context, LocalDate start, LocalDate end) {
        // Both dates use the numeric formatDate pattern and are put into the shared interval
        // label.
        return context.getString(R.string.general_dateInterval_label,
                formatDate(start), formatDate(end));
    }

    public static String formatValidityPeriodLong(Context context, LocalDate start, LocalDate end) {
        // Same label as formatValidityPeriod, but with full month names.
        return context.getString(R.string.general_dateInterval_label,
                formatDateLong(start), formatDateLong(end));
    }

    /**
     * Returns distance from user's last known position to station (in km), or null if the station
     * or the last known location is missing.
     */
    @Nullable
    public static String formatDistanceTo(Context context, Station toStation) {
        if (toStation == null) {
            return null;
        }
        Location fromLocation = LocationManager.getInstance(context).getLastKnownLocation();
        // Returns null when the station or the last known location is missing.
        return formatDistanceBetween(toStation.location(), fromLocation);
    }

    @Nullable
    public static String formatDistanceBetween(LatLng fromStation, Location fromLocation) {
        ThreadUtils.isOnMainThread();

        // With either point missing there is no distance, and null is returned.
        if (fromStation == null || fromLocation == null) {
            return null;
        }

        double lat1 = fromStation.latitude;
        double lng1 = fromStation.longitude;
        double lat2 = fromLocation.getLatitude();
        double lng2 = fromLocation.getLongitude();

        // distanceBetween writes the distance in metres into distanceResult[0].
        Location.distanceBetween(lat1, lng1, lat2, lng2, distanceResult);

        return formatDistance(distanceResult[0]);
    }

    @Nullable
    public static String formatDistance(float distance) {
        // A negative distance gives null; zero formats as "0 km".
        if (distance < 0) {
            return null;
        }

        // Metres become whole kilometres, rounded to the nearest one: 1499 m gives 1 km and 1500 m
        // gives 2 km, with a non-breaking space before "km".
        return formatCount(Math.round(distance / 1000)) + '\u00A0' + "km";
    }

    /**
     * Format a discount instance value. If the value only consist of digits, it is likely to be a
     * loyalty card number and the value is group into 4.
     * <p>NOTE: This behavior may not be applicable for all discount cards ...</p>
     *
     * @param value the discount instance value.
     * @return the formatted value or <code>null</code> if passed <code>value</code> is
     * <code>null</code>.
     */
    @Nullable
    public static CharSequence formatDiscountInstance(String value) {
        if (value == null) {
            return null;
        }

        // Any non-digit returns the value unchanged; an empty string has no characters, reaches
        // groupString and comes back empty.
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return value;
            }
        }

        // All-digit values are grouped four at a time with non-breaking spaces.
        return groupString(value);
    }

    public static String formatJourneyLocations(String fromStationName, String toStationName) {
        // A maxLength of 0 becomes -3 inside the three-argument overload, so names are never
        // shortened here.
        return formatJourneyLocations(fromStationName, toStationName, 0);
    }

    public static String formatJourneyLocations(se.sj.android.api.objects.IBasicObject fromStation,
                                                se.sj.android.api.objects.IBasicObject toStation) {
        // Both objects must be non-null; only their names are used.
        return formatJourneyLocations(fromStation.getName(), toStation.getName());
    }

    public static String formatJourneyLocations(se.sj.android.api.objects.SJAPIRoute route) {
        return formatJourneyLocations(route.getDepartureLocation(), route.getArrivalLocation());
    }

    public static String formatSegmentInfo(se.sj.android.api.objects.SJAPITimetableJourney.Segment segment) {
        // The transport id, when present, follows the travel method name after a space, as
        // "<method> 123".
        String transport = segment.getTransportId() == null ? segment.getTravelMethod().getName()
                : segment.getTravelMethod().getName() + " " + segment.getTransportId();
        String product = formatSegmentProduct(segment);
        // With no product text the comma is left out and only the transport part is shown.
        return product.isEmpty() ? transport : transport + ", " + product;
    }

    /** A segment without a product code shows its producer as one without a product name. */
    public static String formatSegmentProduct(se.sj.android.api.objects.BaseSegment segment) {
        se.sj.android.api.objects.IBasicObject producer = segment.getProducer();
        // A product code goes to the two-object overload, which decides between producer and
        // product names.
        if (segment.getProductCode() != null) {
            return formatSegmentProduct(producer, segment.getProductCode());
        }
        // Without a product code, the producer name is shown unless isProducedBySJ accepts the
        // producer id or the name is empty, which gives "".
        return se.sj.android.api.objects.SJAPIOrder.isProducedBySJ(producer.getId())
                || TextUtils.isEmpty(producer.getName()) ? "" : producer.getName();
    }

    /**
     * SJ's own segments show the product name alone; other producers show their name, followed by
     * the product name when there is one.
     */
    public static String formatSegmentProduct(se.sj.android.api.objects.IBasicObject producer,
                                              se.sj.android.api.objects.IBasicObject product) {
        // A null or empty product name becomes "", so the checks below can use isEmpty.
        String productName = TextUtils.isEmpty(product.getName()) ? "" : product.getName();
        if (se.sj.android.api.objects.SJAPIOrder.isProducedBySJ(producer.getId())
                || TextUtils.isEmpty(producer.getName())) {
            return productName;
        }
        // Producer "X" with product "Y" gives "X Y"; with no product name only "X" is shown.
        return productName.isEmpty() ? producer.getName() : producer.getName() + " " + productName;
    }

    public static String formatJourneyLocations(CharSequence fromStationName,
                                                CharSequence toStationName, int maxLength) {
        // Leave room for a separator and an optional ellipsis.
        maxLength -= 3;

        // Shortening happens only with a positive budget and when the two names together exceed
        // it, and only the origin name is ever shortened.
        if (maxLength > 0 && fromStationName.length() + toStationName.length() > maxLength) {
            int maxPartLength = maxLength / 2;
            // If the destination name is short, give the remaining space to the origin name.
            int maxFromLength = maxPartLength + Math.max(0,
                    maxPartLength - toStationName.length()
            );
            fromStationName = Strings.ellipsize(fromStationName, maxFromLength);
        }
        // Names are joined by a spaced hyphen, with the destination never shortened.
        return String.format("%s - %s", fromStationName, toStationName);
    }

    @Nullable
    @Deprecated
    @kotlin.Deprecated(
            message = "Use the format extension",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "duration.format()",
                    imports = "se.sj.android.presentation.format"
            )
    )
    public static String formatDuration(Duration duration) {
        if (duration == null) {
            return null;
        }

        // A null duration returns null before Durations.format is reached.
        return Durations.format(duration);
    }

    @Nullable
    @Deprecated
    @kotlin.Deprecated(
            message = "Use the format extension",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "duration.format()",
                    imports = "se.sj.android.presentation.format"
            )
    )
    public static String formatSimpleDuration(Duration duration) {
        if (duration == null) {
            return null;
        }

        // Same null guard; the second argument to Durations.format is null here.
        return Durations.format(duration, null);
    }

    @Nullable
    public static String formatRelativeDate(Context context, ZonedDateTime date) {
        // Only the local date in the value's own zone is used; the time is ignored.
        return (date == null) ? null : formatRelativeDate(context, date.toLocalDate());
    }

    /**
     * Format a date based on today's date.
     *
     * @param date Date to format
     *
     * @return Today, Tomorrow or the weekday, followed by the date
     */
    @Nullable
    public static String formatRelativeDate(Context context, LocalDate date) {
        if (date == null) {
            return null;
        }

        // Today comes from DateUtils.getClock(), so every comparison below follows that clock.
        LocalDate today = LocalDate.now(DateUtils.getClock());
        StringBuilder timeString = new StringBuilder(28);
        // Only today and the following day get a word; yesterday and every other day fall through
        // to the weekday branch.
        String relativePart = date.isEqual(today) ? context.getString(R.string.general_today_label) :
                date.minusDays(1).isEqual(today) ? context.
                        getString(R.string.general_tomorrow_label) : null;

        if (relativePart != null) {
            timeString.append(relativePart);
            appendLocaleDependentSpace(timeString);
        } else {
            // Abbreviated weekday ("EEE") with its first letter upper-cased.
            timeString.append(formatDateCapitalizeSentence("EEE", date));
            appendLocaleDependentSpace(timeString);
        }

        // Day and short month name, with the day not zero-padded; the formatter's zone has no
        // effect on a LocalDate.
        timeString.append(getFormatter("d MMM").format(date));

        int year = date.getYear();

        // The year is added only when it differs from the current one, so a date in the next
        // calendar year always shows its year.
        if (year != today.getYear()) {
            timeString.append(String.format(getLocale(), " %d", year));
        }

        return timeString.toString();
    }

    @Nullable
    public static StringBuilder formatRelativeTime(Context context, Instant instant) {
        if (instant == null) {
            return null;
        }
        // The instant is placed in the system default zone; the date found there decides today or
        // yesterday.
        return formatRelativeTime(context, instant.atZone(ZoneId.systemDefault()));
    }

    /**
     * Format a date and time based on today's date. If the date is today, the time will be
     * prefixed with 'Today'. If the date is yesterday, the time will be prefixed with 'Yesterday'.
     * For any other date, the date will be prefixed to the time.
     *
     * @param date Date to format
     *
     * @return Today, 15:10 ...  Yesterday, 10:30 ...  12 Feb 10:10
     */
    @Nullable
    public static StringBuilder formatRelativeTime(Context context, ZonedDateTime date) {
        if (date == null) {
            return null;
        }

        // Today here comes from the system clock and default zone, not from DateUtils.getClock().
        LocalDate today = LocalDate.now();
        StringBuilder timeString = new StringBuilder(12);
        LocalDate dateTime = date.toLocalDate();

        // Only today and yesterday get words; any other day, tomorrow included, prints as a date.
        if (dateTime.isEqual(today)) {
            timeString.append(context.getString(R.string.general_today_label));
            appendLocaleDependentSpace(timeString);
        } else if (dateTime.isEqual(today.minusDays(1))) {
            timeString.append(context.getString(R.string.general_yesterday_label));
            appendLocaleDependentSpace(timeString);
        } else {
            // Other days get the date and a plain space, with no comma even in English.
            timeString.append(getFormatter("d MMM").format(date)).append(' ');
        }

        // formatTime prints HH:mm after converting to the formatter's zone: "Yesterday, 10:30" or
        // "12 Feb 10:10".
        return timeString.append(formatTime(date));
    }

    /**
     * Format a longer date based on today's date. If the date is today, the date will be prefixed
     * with 'Today'. If the date is tomorrow, the date will be prefixed with 'Tomorrow'. Otherwise
     * the date will be prefixed with the weekday.
     *
     * @param date Date to format
     *
     * @return Today, 15 February ...   Tomorrow, 16 July ...   Monday, 12 June
     */
    @Nullable
    public static CharSequence formatLongRelativeDate(Context context, LocalDate date) {
        if (date == null) {
            return null;
        }

        // Today comes from the system clock and default zone, as in formatRelativeTime.
        LocalDate today = LocalDate.now();
        StringBuilder timeString = new StringBuilder(28);
        String relativePart = date.isEqual(today) ? context.getString(R.string.general_today_label) :
                date.minusDays(1).isEqual(today) ? context.
                        getString(R.string.general_tomorrow_label) : null;

        if (relativePart != null) {
            timeString.append(relativePart);
            appendLocaleDependentSpace(timeString);
        } else {
            // Full weekday name ("EEEE") with its first letter upper-cased, then the locale
            // separator.
            timeString.append(formatDateCapitalizeSentence("EEEE", date));
            appendLocaleDependentSpace(timeString);
        }

        // Day and full month name; the year is added below only when it differs from the current
        // year.
        timeString.append(getFormatter("d MMMM").format(date));

        int year = date.getYear();

        if (year != today.getYear()) {
            timeString.append(String.format(getLocale(), " %d", year));
        }

        return timeString.toString();
    }

    /**
     * Format a date and time based on today's date. If the date is today, tomorrow or yesterday,
     * the date will be prefixed with 'Today', 'Tomorrow' or 'Yesterday'.
     *
     * @param date Date and time to format
     *
     * @return Today, 15 February 15:10 ... Tomorrow, 16 February 13:00 ... 12 February 10:10
     */
    @Nullable
    public static CharSequence formatDateTime(Context context, ZonedDateTime date) {
        if (date == null) {
            return null;
        }

        LocalDate today = LocalDate.now();
        StringBuilder timeString = new StringBuilder(28);
        LocalDate dateTime = date.toLocalDate();
        // Today, tomorrow and yesterday each get a word, compared on the value's own local date;
        // any other day gets no prefix and starts with the date.
        String relativePart = dateTime.isEqual(today)
                ? context.getString(R.string.general_today_label) :
                dateTime.minusDays(1).isEqual(today)
                        ? context.getString(R.string.general_tomorrow_label) :
                        dateTime.plusDays(1).isEqual(today)
                                ? context.getString(R.string.general_yesterday_label) : null;

        if (relativePart != null) {
            timeString.append(relativePart);
            appendLocaleDependentSpace(timeString);
        }

        // The printed date comes from the formatter, which converts the value into the zone from
        // DateUtils first.
        timeString.append(getFormatter("d MMMM").format(date));

        int year = date.getYear();

        // The year test uses the value's own year, not the converted one.
        if (year != today.getYear()) {
            timeString.append(String.format(getLocale(), " %d", year));
        }

        // The time follows after a single space: "Today, 15 February 15:10".
        return timeString.append(' ').append(formatTime(date)).toString();
    }

    private static boolean isEnglishLocale() {
        Locale applicationLocale = Application.getApplicationLocale();
        // Only the language code is checked, so every English region counts.
        return applicationLocale.getLanguage().equals("en");
    }

    /**
     * English gets ", " after the relative word or weekday ("Today, 5 Mar"); every other language
     * gets just " ".
     */
    private static void appendLocaleDependentSpace(StringBuilder result) {
        if (isEnglishLocale()) {
            result.append(',');
        }

        result.append(' ');
    }

    private static String formatDateCapitalizeSentence(String format, LocalDate date) {
        DateTimeFormatter formatter = getFormatter(format);
        String formatEEE = formatter.format(date);
        // The first character is upper-cased with the default locale's rules and the rest is kept
        // as the formatter wrote it.
        return formatEEE.substring(0, 1).toUpperCase() + formatEEE.substring(1);
    }

    public static void makeBold(TextView textView) {
        if (textView != null) {
            // The view's text is replaced with a bold copy; a null view is ignored.
            CharSequence text = textView.getText();
            textView.setText(makeBold(text));
        }
    }

    public static CharSequence makeBold(CharSequence text) {
        if (text == null) {
            return null;
        }

        SpannableString spannable = new SpannableString(text);
        // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the start turns bold too, but text
        // appended at the end does not.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static void makeNormal(TextView textView) {
        if (textView != null) {
            CharSequence text = textView.getText();
            textView.setText(makeNormal(text));
        }
    }

    @Nullable
    public static CharSequence makeNormal(CharSequence text) {
        if (text == null) {
            return null;
        }

        // The copy keeps the original spans; only bold StyleSpans are removed, so italic or other
        // styles stay.
        SpannableString spannable = new SpannableString(text);
        for (StyleSpan span : spannable.getSpans(0, spannable.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                spannable.removeSpan(span);
            }
        }
        // A NORMAL StyleSpan then covers the whole text.
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        return spannable;
    }

    @Nullable
    public static CharSequence formatDateInterval(Context context, LocalDate start, LocalDate end) {
        // With one side missing, that single date is printed as yyyy-MM-dd; with both missing, the
        // result is null.
        if (start == null && end == null) {
            return null;
        } else if (start == null) {
            return formatDate(end);
        } else if (end == null) {
            return formatDate(start);
        }

        int startYear = start.getYear();
        int startMonth = start.getMonthValue();
        int startDay = start.getDayOfMonth();
        int endYear = end.getYear();
        int endMonth = end.getMonthValue();
        int endDay = end.getDayOfMonth();

        // The year is shown when the years differ or when the start is not in the current year;
        // the month is shown whenever the year is, or when the months differ.
        boolean includeYear = (startYear != endYear || startYear != LocalDate.now().getYear());
        boolean includeMonth = (includeYear || startMonth != endMonth);
        // False only when start and end fall on the same day, which prints one date.
        boolean includeEndDate = (startYear != endYear || startMonth != endMonth || startDay
                != endDay);
        if (!includeEndDate) {
            // A single date always shows its month.
            includeMonth = true;
        }

        // Short month names from the cached symbols, indexed from 0, hence month minus one below.
        String[] shortMonths = getDateSymbols().getShortMonths();
        StringBuilder startDateBuilder = new StringBuilder(12);
        // Worked example in the current year: days 3 and 9 of one month give "3" and "9 <month>";
        // the 28th of one month to the 2nd of the next gives "28 <m1>" and "2 <m2>"; different
        // years add a year to both.
        startDateBuilder.append(String.format(getLocale(), "%d", startDay));

        if (includeMonth) {
            startDateBuilder.append(' ').append(shortMonths[startMonth - 1]);
        }

        if (includeYear) {
            startDateBuilder.append(String.format(getLocale(), " %d", startYear));
        }

        // A single day returns only the start part, such as "5 <month>", or with its year when not
        // in the current year.
        if (!includeEndDate) {
            return startDateBuilder;
        }

        // We always include the month in the end date.
        StringBuilder endDateBuilder = new StringBuilder(12)
                .append(String.format(getLocale(), "%d ", endDay))
                .append(shortMonths[endMonth - 1]);

        if (includeYear) {
            endDateBuilder.append(String.format(getLocale(), " %d", endYear));
        }

        // Start and end are filled into the shared interval label.
        return context.getString(
                R.string.general_dateInterval_label,
                startDateBuilder,
                endDateBuilder
        );
    }

    @Nullable
    public static String formatPhoneNumber(String rawPhoneNumber) {
        // Surrounding whitespace is trimmed; null or blank input gives null.
        String phoneNumber = (rawPhoneNumber == null) ? null : rawPhoneNumber.trim();
        // "SE" is the default country code that formatNumber applies when the number has no
        // country code of its own.
        return (phoneNumber == null || phoneNumber.length() == 0)
                ? null
                : PhoneNumberUtils.formatNumber(phoneNumber, "SE");
    }

    /**
     * Formats card number get from server.
     * - Puts spaces between groups of four digits (used for visa and mastercard).
     * - Puts spaces after the fourth and tenth digit (used for amex).
     *
     * @param creditCardNumber the number to format.
     *
     * @return the formatted and masked credit card number.
     */
    @Nullable
    public static CharSequence formatMaskedCreditCard(String creditCardNumber) {
        // Null gives null; any number not starting with 34 or 37 is grouped in fours with
        // non-breaking spaces.
        if (creditCardNumber == null) {
            return null;
        } else if (!creditCardNumber.startsWith("34") && !creditCardNumber.startsWith(
                "37")) { // American Express
            return groupString(creditCardNumber);
        }

        StringBuilder formatted = new StringBuilder(creditCardNumber.length() + 4);
        for (int i = 0; i < creditCardNumber.length(); i++) {
            formatted.append(creditCardNumber.charAt(i));
            // Non-breaking spaces go after the 4th and 10th characters (indexes 3 and 9), so a
            // 15-character number splits into 4, 6 and 5.
            if (i == 3 || i == 9) {
                formatted.append('\u00A0');
            }
        }

        return formatted;
    }

    public static CharSequence formatSubscriptionRepeats(Context context, Set<DayOfWeek> repeats,
                                                         boolean longFormat) {
        // Whole-set matches come first; repeats must not be null, since the next checks call
        // repeats.equals.
        if (Weekdays.ALL_DAYS.equals(repeats)) {
            return context.getText(R.string.traffic_repeatAllDays_label);
        } else if (repeats.equals(Weekdays.WEEKDAYS)) {
            return context.getText(R.string.traffic_repeatWeekdays_label);
        } else if (repeats.equals(Weekdays.WEEKEND)) {
            return context.getText(R.string.traffic_repeatWeekend_label);
        } else {
            // Any other set is listed Monday to Sunday whatever order the set has, using short or
            // long day labels; an empty set gives "".
            List<String> repeatStrings = new ArrayList<>(6);
            if (repeats.contains(DayOfWeek.MONDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_monday_label
                                                            : R.string.general_mondayShort_label
                ));
            }
            if (repeats.contains(DayOfWeek.TUESDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_tuesday_label
                                                            : R.string.general_tuesdayShort_label
                ));
            }
            if (repeats.contains(DayOfWeek.WEDNESDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_wednesday_label
                                                            : R.string.general_wednesdayShort_label
                ));
            }
            if (repeats.contains(DayOfWeek.THURSDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_thursday_label
                                                            : R.string.general_thursdayShort_label
                ));
            }
            if (repeats.contains(DayOfWeek.FRIDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_friday_label
                                                            : R.string.general_fridayShort_label
                ));
            }
            if (repeats.contains(DayOfWeek.SATURDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_saturday_label
                                                            : R.string.general_saturdayShort_label
                ));
            }
            if (repeats.contains(DayOfWeek.SUNDAY)) {
                repeatStrings.add(context.getString(longFormat
                                                            ? R.string.general_sunday_label
                                                            : R.string.general_sundayShort_label
                ));
            }
            // The day labels are joined with ", ".
            return TextUtils.join(", ", repeatStrings);
        }
    }

    public static CharSequence formatTicketCode(String ticketCode) {
        // A code made only of digits is grouped in fours with non-breaking spaces; an empty code
        // passes allMatch and comes back empty, and a null code is not accepted.
        if (ticketCode.chars().allMatch(i -> (Character.isDigit(i)))) {
            return groupString(ticketCode);
        }
        return ticketCode;
    }

    /**
     * The ticket texts one per line, in their given order; no texts give null.
     */
    @Nullable
    public static CharSequence formatTicketText(List<String> ticketTexts) {
        if (ticketTexts == null || ticketTexts.isEmpty()) {
            return null;
        }
        return TextUtils.join("\n", ticketTexts);
    }

    public static String formatRouteSubscriptionTitle(SJMGRouteSubscription subscription) {
        // Title is the from and to station names joined as in formatJourneyLocations.
        return formatJourneyLocations(subscription.fromStationName(), subscription.toStationName());
    }

    public static String formatRouteSubscriptionTitle(RouteSubscription subscription) {
        return formatJourneyLocations(
                subscription.getFromStationName(),
                subscription.getToStationName()
        );
    }

    public static CharSequence formatSocialSecurityAsYouType(CharSequence socialSecurityNumber) {
        // The digits are then grouped by 8 with a hyphen: "123456789012" gives "12345678-9012",
        // while fewer than 8 digits come back unchanged.
        socialSecurityNumber = StringUtils.onlyDigits(socialSecurityNumber, 12);
        return groupString(socialSecurityNumber, 8, '-');
    }

    public static CharSequence insertCenturyToSocialSecurity(CharSequence socialSecurityNumber) {
        if (socialSecurityNumber == null) {
            return null;
        }
        socialSecurityNumber = StringUtils.onlyDigits(socialSecurityNumber, 12).toString();
        // Only exactly 10 digits get a century; 12-digit input is returned as it is, since it
        // already has one.
        if (socialSecurityNumber.length() != 10) {
            // The centuries below is only useful on a 10 digits social security number.
            return socialSecurityNumber;
        }

        // The first two digits are read as the year within the century.
        int birthYear = Integer.parseInt(socialSecurityNumber.subSequence(0, 2).toString(), 10);
        // The current year is taken in the zone from DateUtils.
        int currentYear = LocalDateTime.now(DateUtils.getSJZoneId()).getYear();
        for (int yearBase : POSSIBLE_BASE_YEARS) {
            // Worked example: two-digit year 95 with base 1900 gives an age of the current year
            // minus 1995, which lies from 10 to 110 for current years 2005 to 2105, so "19" is
            // prefixed to all ten digits.
            int ageIfBaseMatches = currentYear - (yearBase + birthYear);
            if (ageIfBaseMatches >= 10 && ageIfBaseMatches <= 110) {
                // yearBase / 100 gives 19, 20 or 21, padded to two digits; Locale.ENGLISH keeps
                // the digits ASCII whatever the app locale.
                return String.format(
                        Locale.ENGLISH,
                        "%02d%s",
                        yearBase / 100,
                        socialSecurityNumber
                );
            }
        }
        // When no base gives an age in range, the ten digits are returned without a century.
        return socialSecurityNumber;
    }

    /**
     * Format the invoice fee if the order price is below the installment limit, otherwise
     * return the installment text.
     */
    public static CharSequence formatInvoiceFee(Context context, RemoteConfig remoteConfig,
                                                float orderPrice, float invoiceFee,
                                                boolean formatC) {
        // The comparison is strict, so an order price equal to the limit gets the installment
        // text.
        if (orderPrice < remoteConfig.getInvoiceInstallmentLimit()) {
            double fee = invoiceFee;
            // A fee below 0.1 counts as no fee, so rounding leftovers never show as a tiny charge.
            return fee < 0.1
                    ? context.getText(R.string.purchase_noInvoiceFee_label)
                    : context.getString(R.string.purchase_invoiceFee_label,
                                        Prices.formatMonetaryPrice(fee, formatC)
                    );
        } else {
            return context.getText(R.string.purchase_invoiceInstallment_label);
        }
    }

    public static String formatRepeatJourneyDateNotFound(LocalDate date) {
        // Day and full month name only, with no year and no relative word.
        return getFormatter("d MMMM").format(date);
    }

    public static CharSequence getRemarksTextForStop(
            Context context,
            TrainDetailsAdapter.TrainDetailsAdapterItem.StopItem stopItem,
            String busReplacementInformation,
            List<StationRemark> stopRemarks) {
        // The builder starts empty, so the first remark added gets no leading comma.
        StringBuilder builder = new StringBuilder();

        appendStationRemarkStrings(
                context,
                builder,
                stopItem.getStop(),
                busReplacementInformation,
                stopItem.isStartStation(),
                stopItem.isEndStation()
        );

        // Station remarks always come after the stop-state remarks.
        appendStationRemarks(builder, stopRemarks);

        return builder;
    }

    public static CharSequence getRemarksTextForStop(Context context, Stop stop,
                                                     String busReplacementInformation) {
        StringBuilder builder = new StringBuilder();
        appendStationRemarkStrings(
                context,
                builder,
                stop,
                busReplacementInformation,
                stop.isFirstStop(),
                stop.isLastStop()
        );

        // Same order as the overload above, with the stop's own first and last flags and its own
        // remarks.
        appendStationRemarks(builder, stop.getRemarks());

        return builder;
    }

    private static void appendStationRemarks(StringBuilder builder, List<StationRemark> remarks) {
        // Remarks whose isTimeMissingRemark is true are skipped; each other remark is separated
        // from earlier text by ", ".
        for (int i = 0; i < remarks.size(); ++i) {
            StationRemark remark = remarks.get(i);
            if (!remark.isTimeMissingRemark()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                // Every dot is removed and then one trailing space is dropped: "Track changed. "
                // becomes "Track changed".
                String description = remark.formattedDescription().replace(".", "");
                if (description.endsWith(" ")) {
                    description = description.substring(0, description.length() - 1);
                }
                builder.append(description);
            }
        }
    }

    /**
     * Boolean parameters are unboxed, so neither may be null; the order of the checks below sets
     * the order of the remarks.
     */
    private static void appendStationRemarkStrings(
            Context context,
            StringBuilder builder,
            Stop stop,
            String busReplacementInformation,
            Boolean isStartStopOfLeg,
            Boolean isEndStopOfLeg) {
        // The departed remark applies to every stop but the end of the leg and the arrived remark
        // only to the end, so at most one is added, with no separator since both callers pass an
        // empty builder.
        if (!isEndStopOfLeg && stop.isDeparted()) {
            builder.append(context.getString(R.string.traffic_trainHasDeparted_label));
        }
        if (isEndStopOfLeg && stop.isArrived()) {
            builder.append(context.getString(R.string.traffic_trainHasArrived_label));
        }
        // Alighting-only or boarding-only remarks are for intermediate stops; a stop that allows
        // both, or neither, gets no such remark.
        if (stop.isAlighting() && !stop.isBoarding() && !isEndStopOfLeg && !isStartStopOfLeg) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.traffic_alighting_remark));
        } else if (stop.isBoarding() && !stop.isAlighting() && !isEndStopOfLeg && !isStartStopOfLeg) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.traffic_boarding_remark));
        }
        // The timetable notice is added when the stop is abroad or unreliable or its departure has
        // replacement remarks, and the detailed remarks below follow it.
        if (stop.isAbroad() || stop.isUnreliable() || stop.getDeparture().hasReplacementRemarks()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.traffic_trainDetailsFromTimeTable));
        }
        if (stop.isUnreliable()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String information = busReplacementInformation;
            // The bus replacement text is filled into the unreliable remark string.
            builder.append(context.getString(R.string.traffic_unreliable_remark, information));
        }
        if (stop.isAbroad()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.traffic_abroad_remark));
        }
    }

    public static String formatPaymentName(String paymentName) {
        // Only an exact, case-sensitive match is renamed; any other name is returned unchanged,
        // and null is not accepted.
        return paymentName.equals("Payment Card PA") ? "Payment Card" : paymentName;
    }

    /**
     * The text followed by the price it adds, as "Breakfast (+65:-)"; with no price, or a free
     * one, the text is given back as it is.
     */
    public static String formatJourneyDate(Context context, org.threeten.bp.LocalDate date) {
        // The calendar date is carried over through its epoch day, then formatted as a long
        // relative date.
        return formatLongRelativeDate(context, LocalDate.ofEpochDay(date.toEpochDay())).toString();
    }

    public static String formatTime(org.threeten.bp.temporal.TemporalAccessor time) {
        // Only hour and minute are carried over, so seconds are dropped; the output is HH:mm.
        return time == null ? null : formatTime(java.time.LocalTime.of(
                time.get(org.threeten.bp.temporal.ChronoField.HOUR_OF_DAY),
                time.get(org.threeten.bp.temporal.ChronoField.MINUTE_OF_HOUR)));
    }

    public static String formatDuration(org.threeten.bp.Duration duration) {
        // Seconds and nanoseconds are both carried over, so the java.time Duration matches the
        // input.
        return duration == null ? null : formatDuration(Duration.ofSeconds(duration.getSeconds(), duration.getNano()));
    }

    public static String formatRelativeDate(Context context, org.threeten.bp.LocalDate date) {
        // Same epoch-day conversion, then the short relative format.
        return date == null ? null : formatRelativeDate(context, LocalDate.ofEpochDay(date.toEpochDay()));
    }

    public static String formatTime(org.joda.time.LocalTime time) {
        // Hour and minute are copied field by field; null gives null.
        return time == null ? null : formatTime(java.time.LocalTime.of(time.getHourOfDay(), time.getMinuteOfHour()));
    }

    public static String formatDate(org.joda.time.LocalDate date) {
        // Year, month and day are copied field by field, then printed as yyyy-MM-dd.
        return date == null ? null : formatDate(LocalDate.of(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()));
    }

    /**
     * The older order's option values, one line a category ("Category: variant, variant"), the
     * category in categoryColor.
     */
    public static CharSequence formatOrderOptionValues(List<se.sj.android.api.objects.Order.Option.Value> values, int categoryColor) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder();
        // Categories appear in the iteration order of the map that groupOptionsByCategory returns.
        for (Map.Entry<String, List<se.sj.android.api.objects.Order.Option.Value>> entry
                : se.sj.android.api.objects.Order.groupOptionsByCategory(values).entrySet()) {
            List<String> variants = new ArrayList<>();
            for (se.sj.android.api.objects.Order.Option.Value value : entry.getValue()) {
                // Values without a variant are skipped, and each variant name appears once, in
                // first-seen order.
                if (value.variant != null && !variants.contains(value.variant.getName())) {
                    variants.add(value.variant.getName());
                }
            }
            // A newline goes between categories, never after the last one.
            if (text.length() > 0) {
                text.append('\n');
            }
            int start = text.length();
            text.append(entry.getKey()).append(": ");
            // Only "Category: " gets the color; SPAN_EXCLUSIVE_EXCLUSIVE keeps the variant names
            // appended next from taking it.
            text.setSpan(new ForegroundColorSpan(categoryColor), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(TextUtils.join(", ", variants));
        }
        return text;
    }

    public static String formatRelativeDate(Context context, org.joda.time.LocalDate date) {
        // Joda date copied field by field, then the short relative format.
        return date == null ? null : formatRelativeDate(context,
                LocalDate.of(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()));
    }

    public static String formatJourneyLocations(se.sj.android.api.objects.Route route) {
        return formatJourneyLocations(route.departureLocation, route.arrivalLocation);
    }

    public static String formatSegmentInfo(se.sj.android.api.objects.TimetableJourney.Segment segment) {
        String transport = segment.transportId == null ? segment.travelMethod.getName()
                : segment.travelMethod.getName() + " " + segment.transportId;
        se.sj.android.api.objects.IBasicObject producer = segment.getProducer();
        // Same rule as formatSegmentProduct for a BaseSegment, written inline for this segment
        // type.
        String product = segment.getProductCode() != null ? formatSegmentProduct(producer, segment.getProductCode())
                : se.sj.android.api.objects.SJAPIOrder.isProducedBySJ(producer.getId())
                        || TextUtils.isEmpty(producer.getName()) ? "" : producer.getName();
        return product.isEmpty() ? transport : transport + ", " + product;
    }

    public static String formatSegmentInfoForInfoCard(SJAPITimetableJourney.Segment segment) {
        // Same text as formatSegmentInfo for this segment.
        return formatSegmentInfo(segment);
    }

    public static String formatSalesCategory(Context context, se.sj.android.api.objects.SJAPISalesCategory salesCategory,
            SJAPITimetableJourney.Segment segment) {
        // Check order matters: a bed category always wins, and transport id "4" or "B" forces
        // standard even for a comfort category.
        if (salesCategory.isBed()) {
            return context.getString(R.string.class_type_compartment);
        } else if ("4".equals(segment.getTransportId()) || "B".equals(segment.getTransportId())) {
            return context.getString(R.string.class_type_standard);
        } else if (salesCategory.isComfortClass()) {
            return context.getString(R.string.class_type_comfort);
        }
        return context.getString(R.string.class_type_standard);
    }

    public static String formatSalesCategoryContentDescription(Context context,
            se.sj.android.api.objects.SJAPISalesCategory salesCategory, SJAPITimetableJourney.Segment segment) {
        // Same text as formatSalesCategory, passed through
        // AccessibilityUtils.replaceClassAbbreviation for a content description.
        return AccessibilityUtils.replaceClassAbbreviation(context, formatSalesCategory(context, salesCategory, segment));
    }

    public static String formatChangeDurationWarning(Context context, SJAPITimetableJourney.ChangeTime changeTime,
            se.sj.android.api.objects.RequiredBasicObject arrivalLocation) {
        // Empty unless a change time is present and its constant is LONG_CHANGE.
        if (changeTime == null || changeTime.getTime() == null
                || !SJAPITimetableJourney.ChangeTime.LONG_CHANGE.equals(changeTime.getChangeTimeConstant())) {
            return "";
        }
        return context.getString(R.string.purchase_changeTimeConstant_long_description_short,
                formatDuration(changeTime.getTime()));
    }

    public static CharSequence getOptionSummaryStringForSegment(Context context, SJAPIOrder order,
            ServiceGroupElementKey serviceGroupElementKey) {
        // Options for this one element of the order, grouped by category name.
        Map<String, List<SJAPIOrderOption.Value>> optionsByCategory =
                SJAPIOrder.groupOptionsByCategory(order.getOptionsForServiceGroupItemElement(serviceGroupElementKey));
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<String, List<SJAPIOrderOption.Value>> entry : optionsByCategory.entrySet()) {
            List<String> variants = new ArrayList<>();
            for (SJAPIOrderOption.Value value : entry.getValue()) {
                // getVariant() must give a non-null value; null names are skipped and repeated
                // names appear once.
                String name = value.getVariant().getName();
                if (name != null && !variants.contains(name)) {
                    variants.add(name);
                }
            }
            if (summary.length() > 0) {
                summary.append('\n');
            }
            // Plain-text form of formatOrderOptionValues: one line per category, with no color.
            summary.append(entry.getKey()).append(": ").append(TextUtils.join(", ", variants));
        }
        return summary;
    }

    public static int getOptionsPlacementsString(JourneyDetails journeyDetails,
            ServiceGroupElementKey serviceGroupElementKey, SegmentDetails segmentDetails) {
        // Returns a string resource id, or 0 when no message applies; a required change of
        // placement is checked first.
        if (segmentDetails.mustChangePlacement()) {
            return R.string.purchase_placementNeedsChange_label;
        }
        // No placement and no option variants available gives the unavailable message.
        if (segmentDetails.placement() == null
                && !journeyDetails.hasOptionsVariantsAvailable(serviceGroupElementKey)) {
            return R.string.purchase_placementNotPossibleOptionsUnavailable_label;
        }
        return 0;
    }

    public static CharSequence formatComfortLevel(Context context, JourneyDetails journeyDetails) {
        // Compartment is checked before comfort, so a comfort compartment shows as compartment.
        if (journeyDetails.isCompartment()) {
            return context.getText(R.string.purchase_classTypeCompartment_label);
        }
        return context.getText(journeyDetails.isComfort()
                ? R.string.purchase_classTypeComfort_label : R.string.purchase_classTypeStandard_label);
    }

    public static void updateTrainChangesView(TextView textView, SJAPITimetableJourney journey) {
        // The number of changes is shown with count grouping.
        textView.setText(formatCount(journey.getNumberOfTrainChanges()));
    }

    @Nullable
    public static String getCompartmentName(Context context, @Nullable String compartmentType) {
        if ("SLEEPER".equals(compartmentType)) {
            return context.getString(R.string.common_nightTrain_sleeper);
        }
        if ("COUCHETTE".equals(compartmentType)) {
            return context.getString(R.string.common_nightTrain_couchette);
        }
        return null;
    }

    public static CharSequence appendPrice(Context context, CharSequence text, @Nullable Price price) {
        // A null or free price leaves the text unchanged.
        if (price == null || price.isFree()) {
            return text;
        }
        // TextUtils.concat keeps any spans in text, giving "Breakfast (+65:-)" style output.
        return TextUtils.concat(text, " (+", Prices.format(price, context), ")");
    }

    public static CharSequence formatClassPrice(Context context, Price price,
                                                boolean isRequiredReservation) {
        // A required reservation or a free price shows the choose action instead of a price.
        if (isRequiredReservation || price.isFree()) {
            return context.getString(R.string.purchase_chooseFastTrackPrice_action);
        }

        String formattedPrice = Prices.formatMainPrice(price, context, false, false);
        // Money-only prices get the cheapest-price label in front; others show the formatted price
        // alone.
        String textWithPrice = price.isMonetaryOnly()
                ? context.getString(R.string.purchase_cheapestPrice_label) + formattedPrice
                : formattedPrice;
        SpannableString spannable = new SpannableString(textWithPrice);

        // The price is found by indexOf, so its first occurrence in the text is the part made
        // bold.
        int startPriceIndex = textWithPrice.indexOf(formattedPrice);
        int endPriceIndex = startPriceIndex + formattedPrice.length();
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                startPriceIndex,
                endPriceIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Text before and after the price is shrunk to 75% so the bold price stands out.
        if (startPriceIndex > 0) {
            spannable.setSpan(
                    new RelativeSizeSpan(0.75f),
                    0,
                    startPriceIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        if (endPriceIndex < spannable.length()) {
            spannable.setSpan(
                    new RelativeSizeSpan(0.75f),
                    endPriceIndex,
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannable;
    }

    public static CharSequence getTimeMissingRemarkText(Context context) {
        return getTimeMissingRemarkText(context, false);
    }

    /**
     * The short flag picks the short remark string over the long one.
     */
    public static CharSequence getTimeMissingRemarkText(Context context, boolean short_) {
        return short_
                ? context.getString(R.string.traffic_time_missing_remark_short)
                : context.getString(R.string.traffic_time_missing_remark);
    }

    public static SpannableString getTimeMissingText(Context context) {
        // Eleven characters: spaces at the even indexes 0 to 10, dashes at 1, 3, 7 and 9, and the
        // colon at 5, which gets no span but the color.
        SpannableString timeMissingText = new SpannableString(" - - : - - ");
        // Spacing spans: the outer spaces shrink to 0.6, the space inside each dash pair widens to
        // 1.35, and the spaces beside the colon shrink to 0.7.
        timeMissingText.setSpan(
                new ScaleXSpan(0.6f),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // Each of the four dashes gets a RoundedBackgroundSpan in the black8 color.
        timeMissingText.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        ContextCompat.getColor(context, R.color.black8)
                ),
                1,
                2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new ScaleXSpan(1.35f),
                2,
                3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        ContextCompat.getColor(context, R.color.black8)
                ),
                3,
                4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new ScaleXSpan(0.7f),
                4,
                5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new ScaleXSpan(0.7f),
                6,
                7,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        ContextCompat.getColor(context, R.color.black8)
                ),
                7,
                8,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new ScaleXSpan(1.35f),
                8,
                9,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new RoundedBackgroundSpan(
                        context,
                        ContextCompat.getColor(context, R.color.black8)
                ),
                9,
                10,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        timeMissingText.setSpan(
                new ScaleXSpan(0.6f),
                10,
                11,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // Dark gray covers indexes 0 to 9, leaving out the final space.
        timeMissingText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.dark_gray)
                ),
                0,
                10,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        return timeMissingText;
    }

    @Deprecated
    public static String formatAdditionalPrice(Context context, Price price) {
        // A null price gives ""; a price without money also gives "", so only the monetary part is
        // ever shown.
        if (price == null) {
            return "";
        }
        if (price.getHasMoney()) {
            // The amount is formatted through Prices.formatMonetaryPrice with false as its second
            // argument, then put into the additional-price label.
            String priceInMoney = Prices.formatMonetaryPrice(price.getAmount(), false);
            return context.getString(R.string.purchase_additionalPrice_label, priceInMoney);
        } else {
            return "";
        }
    }

}
