package se.sj.android.purchase.locations;

import android.support.v4.util.Pools;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.melsanor.apputils.common.util.Benchmark;
import com.melsanor.apputils.common.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.sj.android.api.objects.ILocation;
import se.sj.android.api.objects.RouteRestriction;
import se.sj.android.util.CompareUtils;

import timber.log.Timber;

/**
 * <p>Filters and sorts Location objects according to a user specified filter string.</p>
 *
 * <p>This class contain caching and should therefore not be constructed more often than necessary.</p>
 */
@SuppressWarnings("unchecked")
public class LocationFilterer<Location extends ILocation & Comparable<Location>> {

	/**
	 * Passed to Benchmark.create for every thread's Benchmark.
	 */
	static final boolean DEBUG = false;

	/**
	 * The distance pool keeps at most this many LocationDistance objects.
	 * sortedLocationsByDistanceTo logs a warning when it gets more locations than this.
	 */
	private static final int MAX_POOL_SIZE = 300;

	private static final Pattern NON_LEGAL_CHARACTERS = Pattern.compile("[^0-9a-zA-Z\\s]");
	private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
	private static final Pattern NON_WHITESPACE_PATTERN = Pattern.compile("\\S+");

	/**
	 * There is one Benchmark per thread, so filtering can run on several threads without their
	 * timings mixing.
	 */
	private final ThreadLocal<Benchmark> mBenchmark = new ThreadLocal<Benchmark>() {
		@Override
		protected Benchmark initialValue() {
			return Benchmark.create(LocationFilterer.class.getSimpleName(), DEBUG);
		}
	};
	private final Pools.Pool<LocationDistance<Location>> mDistancePool = new Pools.SynchronizedPool<>(MAX_POOL_SIZE);

	/**
	 * Filters existing filter results according to a user specified filter.
	 *
	 * @param locations A FilterResult collection from which all matching results are returned.
	 * @param filter    A string to filter the locations.
	 * @return A list of results matching the given filter, or empty list.
	 */
	public List<FilterResult<Location>> filterFilterResults(Collection<FilterResult<Location>> locations, String filter) {
		mBenchmark.get().start("filterLocations[count=%d, filter=%s]", locations.size(), filter);

		ArrayList<FilterResult<Location>> ret = new ArrayList<>();
		// A null matcher means the filter held nothing usable. In that case the method returns an
		// empty list, not every location.
		Matcher matcher = createMatcher(filter);

		if(matcher != null) {
			for(FilterResult<Location> filterResult : locations) {
				// The existing FilterResult is updated in place and returned, not copied.
				FilterResult<Location> result = matchLocation(filterResult.location, filterResult, matcher);

				if(result != null) {
					ret.add(result);
				}
			}
		}

		mBenchmark.get().end();
		return ret;
	}

	/**
	 * Filters Locations according to a user specified filter.
	 *
	 * @param locations A Location list from which all matching locations are returned.
	 * @param filter    A string to filter the locations.
	 * @return A list of locations matching the given filter, or empty list.
	 */
	public List<FilterResult<Location>> filterLocations(Collection<Location> locations, String filter) {
		mBenchmark.get().start("filterLocations[count=%d, filter=%s]", locations.size(), filter);

		ArrayList<FilterResult<Location>> ret = new ArrayList<>();
		Matcher matcher = createMatcher(filter);

		if(matcher != null) {
			for(Location location : locations) {
				// No cached result exists here, so each match creates a new FilterResult.
				FilterResult<Location> result = matchLocation(location, null, matcher);

				if(result != null) {
					ret.add(result);
				}
			}
		}

		mBenchmark.get().end();
		return ret;
	}

	/**
	 * Matches a location against a java.util.regex.Matcher, the match is executed against the location name and then
	 * the synonyms, the first one that matches will be returned.
	 *
	 * @param location       The location to test
	 * @param cached         A cached FilterResult that can be reused, can be null
	 * @param matcherPattern The matcher used for the matching
	 * @return The first result, or null if nothing matched
	 */
	private FilterResult<Location> matchLocation(Location location, FilterResult<Location> cached, Matcher matcherPattern) {
		FilterResult result = null;
		String locationName = location.getName();

		// The name is tried first, and synonyms only when the name does not match. A synonym match
		// marks the whole name as the highlight.
		FilterResult<Location> nameResult = matchString(location, locationName, cached, matcherPattern);

		if(nameResult != null) {
			result = nameResult;
		}
		else {
			List<String> synonyms = location.getSynonyms();
			if(synonyms != null) {
				for(String synonym : synonyms) {
					nameResult = matchString(location, synonym, cached, matcherPattern);

					if(nameResult != null) {
						result = nameResult;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Matches a string against a {@link Matcher}
	 *
	 * @param location   The location to test
	 * @param matchAgainst The string to match against
	 * @param cached        A cached FilterResult that can be reused, can be null
	 * @param matcher The matcher used for the matching
	 * @return The result, or null if the string did not match
	 */
	private FilterResult<Location> matchString(Location location, String matchAgainst, FilterResult<Location> cached, Matcher matcher) {
		// One Matcher is reset for each string. It is not thread-safe, so each call to the public
		// methods creates its own.
		matcher.reset(matchAgainst);

		FilterResult<Location> returnValue;

		if(!matcher.find()) {
			returnValue = null;
		}
		else if(cached == null) {
			returnValue = new FilterResult<>(location, matchAgainst, matcher);
		}
		else {
			// reuse old FilterResult
			cached.update(location, matchAgainst, matcher);
			returnValue = cached;
		}
		return returnValue;
	}

	/**
	 * Creates a pattern matcher to filter text.
	 *
	 * @param filter The filter string
	 * @return A matcher for filtering text, or null if no valid data could be found in the filter string.
	 */
	private Matcher createMatcher(String filter) {
		String trimmedFilter = filter.trim();
		// Every character other than an ASCII letter, digit or whitespace becomes "." and matches
		// any single character. The letters a, o and e also match their accented forms. Only
		// lowercase letters are expanded, so an uppercase "A" stays plain.
		String regexp = NON_LEGAL_CHARACTERS.matcher(trimmedFilter)
				.replaceAll(".")
				.replace("a", "[aäåâ]")
				.replace("o", "[oöøòóô]")
				.replace("e", "[eèéê]");
		// Each typed word becomes its own capture group, which gives one highlight range per word.
		// For example, "st go" becomes "(st)" and "(g[oöøòóô])".
		regexp = NON_WHITESPACE_PATTERN.matcher(regexp).replaceAll("($0)");
		// The words are joined by ".*\s+?", so later words may match anywhere further along.
		// Whitespace-only input leaves an empty string after this step.
		regexp = WHITESPACE_PATTERN.matcher(regexp).replaceAll(".*\\\\s+?");

		if(!regexp.isEmpty()) {
			// The first word must start the string or follow whitespace, so the match begins at a
			// word start.
			regexp = "(?:^|\\s)" + regexp;

			return Pattern.compile(regexp, Pattern.CASE_INSENSITIVE).matcher("");
		}
		else {
			return null;
		}
	}

	/**
	 * Filters a list of locations to only those marked as popular.
	 *
	 * @param locations list of locations
	 * @return List of popular locations or empty list
	 */
	public static <Location extends ILocation & Comparable<Location>> List<Location> filterPopularLocations(List<Location> locations) {
		ArrayList<Location> ret = new ArrayList<>();

		for(Location location : locations) {
			if(location.isFrequentLocation()) {
				ret.add(location);
			}
		}
		ret.trimToSize();

		return ret;
	}

	/**
	 * Finds the closest matching location from geoLocation.
	 *
	 * @param geoLocation which represents the origin of the search
	 * @return Location or null if no result
	 */
	public Location findLocationNear(Collection<Location> locations, android.location.Location geoLocation) {
		List<Location> l = findLocationsNear(locations, geoLocation, 1);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * Finds locations near geoLocation. {@link ILocation#getLatitude()} and {@link ILocation#getLongitude()} must be set.
	 *
	 * @param geoLocation which represents the search origin
	 * @param maxCount    the maximum count number of returned locations
	 * @return Closest Location list or empty list
	 */
	public List<Location> findLocationsNear(Collection<Location> locations, android.location.Location geoLocation, int maxCount) {
		return findLocationsNear(locations, geoLocation, maxCount, Predicate.allowAll());
	}

	/**
	 * Finds locations near geoLocation. {@link ILocation#getLatitude()} and {@link ILocation#getLongitude()} must be set for the locations.
	 *
	 * @param geoLocation which represents the search origin
	 * @param maxCount    the maximum count number of returned locations
	 * @param filter      filter the matching locations
	 * @return Closest Location list or empty list
	 */
	public List<Location> findLocationsNear(Collection<Location> locations, android.location.Location geoLocation, int maxCount, Predicate<Location> filter) {
		return geoLocation == null
				? Collections.<Location>emptyList()
				: findLocationsNear(locations, geoLocation.getLatitude(), geoLocation.getLongitude(), maxCount, filter);
	}

	/**
	 * Finds locations near geoLocation. {@link ILocation#getLatitude()} and {@link ILocation#getLongitude()} must be set for the locations.
	 *
	 * @param lat      latitide for the search origin
	 * @param lng      longitude for the search position
	 * @param maxCount the maximum count number of returned locations
	 * @return Closest Location list or empty list
	 */
	public List<Location> findLocationsNear(Collection<Location> locations, double lat, double lng, int maxCount) {
		return findLocationsNear(locations, lat, lng, maxCount, Predicate.allowAll());
	}

	/**
	 * Finds locations near geoLocation. {@link ILocation#getLatitude()} and {@link ILocation#getLongitude()} must be set for the locations.
	 *
	 * @param lat      latitide for the search origin
	 * @param lng      longitude for the search position
	 * @param maxCount the maximum count number of returned locations
	 * @param filter   filter the matching locations
	 * @return Closest Location list or empty list
	 */
	public List<Location> findLocationsNear(Collection<Location> locations, double lat, double lng, int maxCount, Predicate<Location> filter) {
		mBenchmark.get().start("findLocationsNear[count=%d]", locations.size());

		// Keeps the nearest maxCount entries, sorted by distance. The extra slot holds an insert
		// before the farthest entry is trimmed.
		ArrayList<LocationDistance<Location>> distances = new ArrayList<>(maxCount + 1);
		float[] results = new float[1];
		// Until the list is full, every location is accepted. After that, a location must be no
		// farther than the current farthest kept entry.
		float longestDistance = Float.MAX_VALUE;

		for(Location l : locations) {
			if(l.hasGeoLocation() && filter.matches(l)) {
				android.location.Location.distanceBetween(lat, lng, l.getLatitude(), l.getLongitude(), results);
				if(distances.size() < maxCount || results[0] <= longestDistance) {
					LocationDistance<Location> d = createLocationDistance(l, results[0]);
					// Inserts at the position binarySearch gives, keeping the list sorted. An
					// equal entry makes binarySearch return a non-negative index, which is then
					// used as the insert position. The tie-break on location in compareTo makes such an
					// equal entry less likely.
					int insertIndex = Collections.binarySearch(distances, d);
					distances.add(insertIndex < 0 ? -insertIndex - 1 : insertIndex, d);

					while(distances.size() > maxCount) {
						// Trimmed entries go back to the pool, so the pool is reused and not
						// refilled with new objects.
						releaseLocationDistance(distances.remove(distances.size() - 1));
					}

					// Update the longest distance inserted in the list
					longestDistance = distances.get(distances.size() - 1).distance;
				}
			}
		}

		ArrayList<Location> ret = new ArrayList<>(maxCount);
		for(LocationDistance<Location> x : distances) {
			ret.add(x.location);
			releaseLocationDistance(x);
		}

		mBenchmark.get().end();
		return ret;
	}

	@SuppressWarnings("ConstantConditions")
	public List<Location> sortedLocationsByDistanceTo(Collection<Location> locations, double lat, double lng) {
		mBenchmark.get().start("sortedLocationsByDistanceTo[count=%d]", locations.size());
		if(locations.size() > MAX_POOL_SIZE) {
			Timber.w("Locations size is greater than the pool size, consider increasing the pool size");
		}

		float[] results = new float[1];
		ArrayList<LocationDistance<Location>> distances = new ArrayList<>(locations.size());

		for(Location l : locations) {
			if(l.hasGeoLocation()) {
				android.location.Location.distanceBetween(lat, lng, l.getLatitude(), l.getLongitude(), results);
				distances.add(createLocationDistance(l, results[0]));
			}
		}

		Collections.sort(distances);

		ArrayList<Location> ret = new ArrayList<>(distances.size());
		for(LocationDistance<Location> x : distances) {
			ret.add(x.location);
			releaseLocationDistance(x);
		}

		mBenchmark.get().end();
		return ret;
	}

	private LocationDistance<Location> createLocationDistance(Location location, float distance) {
		LocationDistance<Location> ld = mDistancePool.acquire();
		if(ld == null) {
			ld = new LocationDistance<>();
		}

		ld.location = location;
		ld.distance = distance;

		return ld;
	}

	private void releaseLocationDistance(LocationDistance<Location> ld) {
		// Clearing the reference stops pooled objects from keeping locations alive.
		ld.location = null; // Cleanup for memory garbage collector
		mDistancePool.release(ld);
	}

	/**
	 * Filters a list of locations to those whose route id is a start or end location of the route restrictions.
	 *
	 * @param locations the Location list to filter
	 * @return the filtered list of locations
	 */
	public List<Location> filterLocationsMatchingRouteRestrictions(List<Location> locations, Collection<RouteRestriction> routeRestrictions) {
		// A null restriction set returns the input list unchanged. An empty set returns an empty
		// list.
		if(routeRestrictions != null) {
			Set<String> ids = new HashSet<>(routeRestrictions.size());
			for(RouteRestriction route : routeRestrictions) {
				ids.add(route.getStartLocation().getId());
				ids.add(route.getEndLocation().getId());
			}

			ArrayList<Location> ret = new ArrayList<>(ids.size());
			for(Location location : locations) {
				if(ids.contains(location.getRouteId())) {
					ret.add(location);
				}
			}
			locations = ret;
		}

		return locations;
	}

	/**
	 * A matched location with the ranges of its name to highlight.
	 */
	public static class FilterResult<Location extends ILocation & Comparable<Location>> implements Comparable<FilterResult<Location>> {
		public Location location;
		private int[] mHighlights;
		public int numberOfHighlights;
		public int indexOfFirstMatchedWord;
		private boolean mSynonymMatch;

		FilterResult(Location location, String stringMatched, MatchResult matchResult) {
			update(location, stringMatched, matchResult);
		}

		private void update(Location location, String stringMatched, MatchResult matchResult) {
			this.location = location;
			mSynonymMatch = !stringMatched.equals(location.getName());
			// A name match gets one highlight for each typed word, from the regex groups. A
			// synonym match highlights the whole name, because the group offsets belong to the
			// synonym.
			numberOfHighlights = mSynonymMatch ? 1 : matchResult.groupCount();
			if(mSynonymMatch) {
				mHighlights = new int[]{0, location.getName().length()};
			}
			else {
				mHighlights = new int[numberOfHighlights * 2];
				for(int i = 0; i < numberOfHighlights; ++i) {
					mHighlights[i * 2] = matchResult.start(i + 1);
					mHighlights[i * 2 + 1] = matchResult.end(i + 1);
				}
			}
			// Counts the whitespace-separated words before the first one that starts with the text
			// matched by the first group. The comparison is case-sensitive, so a case-insensitive
			// match can run past the end and give the total word count.
			Scanner scanner = new Scanner(stringMatched);
			scanner.useDelimiter(WHITESPACE_PATTERN);
			int index = 0;
			String userTypedWordToMatch = matchResult.group(1);
			while(scanner.hasNext()) {
				String nextWord = scanner.next();
				if(nextWord.startsWith(userTypedWordToMatch)) {
					break;
				}
				++index;
			}
			indexOfFirstMatchedWord = index;
		}

		public int getHighlightStart(int highlightIndex) {
			return mHighlights[highlightIndex * 2];
		}

		public int getHighlightEnd(int highlightIndex) {
			return mHighlights[highlightIndex * 2 + 1];
		}

		public CharSequence createHighlightedString(int style) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(location.getName());

			for(int i = 0; i < numberOfHighlights; i++) {
				ssb.setSpan(new StyleSpan(style), getHighlightStart(i), getHighlightEnd(i), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			return ssb;
		}

		@SuppressWarnings("ConstantConditions")
		@Override
		public int compareTo(FilterResult<Location> another) {
			// Results whose match starts at an earlier word sort first. Ties fall back to the
			// location's natural order.
			int retval = CompareUtils.compare(indexOfFirstMatchedWord, another.indexOfFirstMatchedWord);
			if(retval == 0) {
				return location.compareTo(another.location);
			}
			else {
				return retval;
			}
		}

		@Override
		public String toString() {
			return "FilterResult{" +
					"numberOfHighlights=" + numberOfHighlights +
					", indexOfFirstMatchedWord=" + indexOfFirstMatchedWord +
					", location=" + location +
					'}';
		}
	}

	private static class LocationDistance<Location extends ILocation & Comparable<Location>> implements Comparable<LocationDistance<Location>> {
		public Location location;
		public float distance;

		public LocationDistance() {
		}

		@SuppressWarnings("ConstantConditions")
		@Override
		public int compareTo(LocationDistance<Location> another) {
			// Sorts by distance. Equal distances fall back to location order, so that binary
			// insertion is deterministic.
			int retval = Float.compare(distance, another.distance);
			if(retval == 0) {
				retval = location.compareTo(another.location);
			}

			return retval;
		}
	}
}
