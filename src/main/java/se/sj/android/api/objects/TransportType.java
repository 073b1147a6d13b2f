/*
 * Int constants for transport kinds, checked by the IntDef annotation wherever an int is marked
 * with it; SOURCE retention means the annotation exists only for compile-time checks.
 */
package se.sj.android.api.objects;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // Every constant must be listed both here and in the body; the values are not contiguous,
        // so they cannot serve as array indexes.
        TransportType.BUS,
        TransportType.FERRY,
        TransportType.TAXI,
        TransportType.UNKNOWN,
        TransportType.X2000,
        TransportType.SJ3000,
        TransportType.X40,
        TransportType.INTER_CITY,
        TransportType.TIB,
        TransportType.REGINA,
        TransportType.X12,
        TransportType.TIB_X14,
})
public @interface TransportType {
    int BUS = 3;
    int FERRY = 1;
    int TAXI = 2;
    int UNKNOWN = 4;
    int X2000 = 5;
    int SJ3000 = 6;
    int X40 = 7;
    int INTER_CITY = 8;
    int TIB = 9;
    int REGINA = 16;
    int X12 = 17;
    int TIB_X14 = 18;
}
