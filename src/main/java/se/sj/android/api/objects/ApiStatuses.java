/*
 * Groups per-service statuses and settings; the no-argument constructor fills defaults, marking
 * both API statuses as ApiStatus.OK and the seat map as CURRENT.
 */
package se.sj.android.api.objects;

public class ApiStatuses
{
    public final float invoiceFee;
    public final boolean repeatBookingEnabled;
    public final ApiStatus sjapi;
    public final ApiStatus sjmg;
    public final SeatmapStatus seatmap;

    public ApiStatuses()
    {
        this.invoiceFee = 29;
        repeatBookingEnabled = true;
        sjapi = ApiStatus.OK;
        sjmg = ApiStatus.OK;
        seatmap = SeatmapStatus.CURRENT;
    }

}
