/*
 * Looks up where-to-stand data for a train at a location on a date, given a timetable instant and
 * a vehicle id; the Maybe may complete empty.
 */
package se.sj.android.api.services;

import io.reactivex.Maybe;

import java.time.Instant;
import java.time.LocalDate;

import se.sj.android.api.objects.WhereToStandApiResponse;

public interface StandHintsService {
    Maybe<WhereToStandApiResponse> getWhereToStandData(
            String operationalTrainNumber,
            String locationShortName,
            LocalDate date,
            Instant timetableCalendarTime,
            String vehicleId
    );
}
