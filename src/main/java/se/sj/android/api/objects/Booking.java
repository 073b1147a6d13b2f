package se.sj.android.api.objects;

import java.util.List;

/**
 * Object to deserialize booking API response
 */

public class Booking extends AbsObject
{
    public String cartToken;
    /**
     * Null and empty are kept apart through parcelling.
     */
    public List<String> deviations;
    // Only used for retours.
    public List<String> returnDeviations;
}
