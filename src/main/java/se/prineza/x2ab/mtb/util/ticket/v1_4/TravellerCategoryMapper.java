/*
 * Maps traveller categories to one-letter short names and back, using one static table filled when
 * the class loads. Both directions throw IllegalArgumentException for anything not in the table.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.HashMap;
import java.util.Map;

import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;

public class TravellerCategoryMapper
{

	/**
	 * Only five categories have entries; the reverse lookup scans them, so short names must stay
	 * unique for fromShortName to give one answer.
	 */
	private static Map<TravellerCategory, String> mappings = new HashMap<TravellerCategory, String>();

	static
	{
		mappings.put(TravellerCategory.ADULT, "a");
		mappings.put(TravellerCategory.SENIOR, "b");
		mappings.put(TravellerCategory.CHILD, "c");
		mappings.put(TravellerCategory.STUDENT, "e");
		mappings.put(TravellerCategory.YOUTH, "h");

	}

	/**
	 * Returns the traveller category short name (e.g. "a", "b" etc).
	 */
	public static String getShortName(TravellerCategory category)
	{
		String result = mappings.get(category);

		if (result == null)
		{
			String msg = String.format("No mapping exists for traveller category %s", category);
			throw new IllegalArgumentException(msg);
		}
		return result;
	}

	/**
	 * Returns the traveller category from its short name.
	 */
	public static TravellerCategory fromShortName(String shortName)
	{
		// Linear scan over the table. A null shortName never matches, because equals with null is
		// false, so it ends in the exception.
		for (TravellerCategory category : mappings.keySet())
		{
			String shortNameMatch = mappings.get(category);

			if (shortNameMatch.equals(shortName))
			{
				return category;
			}
		}
		String msg = String.format("No mapping exists for traveller category short name '%s'", shortName);
		throw new IllegalArgumentException(msg);

	}

}
