/*
 * Holds one service status string and answers whether it means ok, slow or down; equality and
 * hashing depend only on that string.
 */
package se.sj.android.api.objects;

import android.text.TextUtils;

public class ApiStatus
{
    private static final String STATUS_OK = "ok";
    private static final String STATUS_SLOW = "slow";
    private static final String STATUS_DOWN = "down";

    public static final ApiStatus OK = new ApiStatus(STATUS_OK);

    public final String status;

    public ApiStatus(String status)
    {
        this.status = status;
    }

    /**
     * Anything that is neither slow nor down counts as ok, so a null status or an unrecognised
     * string such as maintenance also returns true.
     */
    public boolean isOk()
    {
        return !isSlow() && !isDown()
               || TextUtils.equals(STATUS_OK, status);
    }

    public boolean isSlow()
    {
        return TextUtils.equals(STATUS_SLOW, status);
    }

    public boolean isDown()
    {
        return TextUtils.equals(STATUS_DOWN, status);
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        final ApiStatus apiStatus = (ApiStatus) o;

        // TextUtils.equals treats two null statuses as equal, which agrees with hashCode returning
        // 0 for null.
        return TextUtils.equals(status, apiStatus.status);
    }

    @Override
    public int hashCode()
    {
        return status != null ? status.hashCode() : 0;
    }
}
