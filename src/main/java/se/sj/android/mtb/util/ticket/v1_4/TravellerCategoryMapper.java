/*
 * Maps between traveller categories and the one-letter codes used in the ticket JSON, in both
 * directions, using a single static table.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import java.util.HashMap;
import java.util.Map;

import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;

public class TravellerCategoryMapper
{
    /**
     * Filled once in the static block; only five categories have codes, and any other category
     * fails in both lookups.
     */
    private static Map<TravellerCategory, String> mappings = new HashMap<TravellerCategory, String>();

    static
    {
        mappings.put(TravellerCategory.ADULT,   "a");
        mappings.put(TravellerCategory.SENIOR,  "b");
        mappings.put(TravellerCategory.CHILD,   "c");
        mappings.put(TravellerCategory.STUDENT, "e");
        mappings.put(TravellerCategory.YOUTH,   "h");
    }

    /**
     * Unknown or null categories get no mapping from the HashMap and throw
     * IllegalArgumentException; for example, CHILD gives "c".
     */
    public static String getShortName(TravellerCategory travellerCategory)
    {
        String shortName = mappings.get(travellerCategory);

        if (shortName == null)
            throw new IllegalArgumentException(String.format("No mapping exists for traveller category %s", travellerCategory));

        return shortName;
    }

    /**
     * Scans every entry until a code matches, for example "e" gives STUDENT. A null or unknown
     * code never matches and throws.
     */
    public static TravellerCategory fromShortName(String shortName)
    {
        for (TravellerCategory travellerCategory : mappings.keySet())
        {
            if (mappings.get(travellerCategory).equals(shortName))
                return travellerCategory;
        }

        throw new IllegalArgumentException(String.format("No mapping exists for traveller category short name '%s'", shortName));
    }
}
