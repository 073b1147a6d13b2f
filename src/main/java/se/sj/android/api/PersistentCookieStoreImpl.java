/*
 * Keeps HTTP cookies in memory, grouped by a host-only URI, and mirrors every change to a private
 * SharedPreferences file so that cookies survive a restart. Each group is stored under the URI
 * string as a set of JSON strings, one per cookie. The expiry is kept beside each cookie as an
 * Instant, where null means a session cookie. The constructor reloads the file into the map. The
 * add and remove methods rewrite that host's whole entry after each change. Expired entries are
 * dropped on load, skipped on lookup and left out on save. All public methods synchronize on the
 * instance.
 */
package se.sj.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import se.sj.android.util.DateUtils;

import timber.log.Timber;

/**
 * Cookie store whose in-memory map is the source for lookups. The preferences file is only written
 * to, except once in the constructor.
 */
@Singleton
public class PersistentCookieStoreImpl implements PersistentCookieStore {

	/**
	 * SharedPreferences file name; each key is a normalized URI string, or NULL for cookies added
	 * without a URI.
	 */
	private static final String PREF_NAME = "Cookies";

	// Cookies that disappear when the session ends but that we want to persist anyway
	public static final String LOAD_BALANCER_COOKIE = "X-STBE";
	/**
	 * Names of cookies that are written to disk even when they have no expiry; any other cookie
	 * whose expiry is null stays in memory only.
	 */
	private static final Set<String> MANUALLY_PERSISTED_COOKIES = new ArraySet<>();

	static {
		MANUALLY_PERSISTED_COOKIES.add("X-LBBES");
		MANUALLY_PERSISTED_COOKIES.add(LOAD_BALANCER_COOKIE);
	}

	/**
	 * Keys are host-only URIs from cookiesUri, or null; values map each cookie to its expiry
	 * Instant, or to null for a session cookie. HttpCookie equality (name, domain, path) makes a
	 * re-added cookie replace the old one.
	 */
	private final Map<URI, Map<HttpCookie, Instant>> map = new ArrayMap<>();
	private final SharedPreferences mPreferences;

	@Inject
	PersistentCookieStoreImpl(Context context) {
		mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Restore URI -> Map<Cookie, Expires> mapping
		for (String key : mPreferences.getAll().keySet()) {
			// Keys whose set is empty, or whose JSON cannot be parsed, are skipped, so one bad
			// entry does not stop the rest from loading.
			Map<HttpCookie, Instant> list;
			try {
				list = deserialize(mPreferences.getStringSet(key, null));
			} catch (JSONException e) {
				Timber.e(e, "Failed to parse cookies");
				continue;
			}
			if (list == null) {
				continue;
			}
			URI uri;
			// Maps the NULL placeholder written by persist back to a null URI key.
			if (NULL.equals(key)) {
				uri = null;
			} else {
				uri = URI.create(key);
			}
			map.put(uri, list);
		}
	}

	private static final String NULL = "null";

	/**
	 * Writes the whole cookie group for one URI; when serialize returns null, putStringSet with
	 * null removes the key, so an emptied group disappears from disk.
	 */
	private void persist(URI uri, Map<HttpCookie, Instant> map) {
		try {
			mPreferences.edit()
					.putStringSet(uri == null ? NULL : uri.toString(), serialize(map))
					.apply();
		} catch (JSONException e) {
			Timber.wtf(e, "Failed to serialize cookies");
		}
	}

	@Override
	public synchronized void add(URI uri, HttpCookie cookie) {
		if (cookie == null) {
			throw new NullPointerException("cookie == null");
		}
		uri = cookiesUri(uri);
		Map<HttpCookie, Instant> list = this.map.get(uri);
		if (list == null) {
			list = new ArrayMap<>();
			this.map.put(uri, list);
		} else {
			// Removes any equal cookie first, so an expired or zero max-age cookie deletes the
			// stored one and is then not re-added.
			list.remove(cookie);
		}
		/*
		 * RFC 2965 3.3: If a user agent receives a new cookie with the same
		 * cookie-name, domain-value, and path-value as a cookie that it has
		 * already stored, the existing cookie is evicted and replaced with the
		 * new cookie...
		 */
		if (!cookie.hasExpired()) {
			// Max-age -1 means a session cookie and stores null; max-age 3600 stores now plus 3600
			// seconds.
			list.put(cookie, cookie.getMaxAge() != -1 ? Instant.now().plusSeconds((int) cookie.getMaxAge()) : null);
		}
		// Persisted even when the cookie was only removed, so the disk copy matches the map.
		persist(uri, list);
	}

	/**
	 * Trims the URI to prevent duplicate hosts (e.g. http://example.com/foo and
	 * http://example.com/bar for the same host) from being stored.
	 */
	private URI cookiesUri(URI uri) {
		if (uri == null) {
			return null;
		}
		try {
			return new URI("http", uri.getHost(), null, null);
		} catch (URISyntaxException ignored) {
			return uri;
		}
	}

	@Override
	public synchronized List<HttpCookie> get(URI uri) {
		if (uri == null) {
			throw new NullPointerException("uri == null");
		}
		// Collects in two passes: first the exact host group, then cookies from other groups whose
		// domain matches the host.
		uri = cookiesUri(uri);
		List<HttpCookie> result = new ArrayList<>();
		// result should list "most specific URI first", i.e. don't change the order of these two:
		Map<HttpCookie, Instant> uriCookies = map.get(uri);
		if (uriCookies != null) {
			Instant now = Instant.now();
			for (Map.Entry<HttpCookie, Instant> entry : uriCookies.entrySet()) {
				// Save all unexpired cookies
				if (entry.getValue() == null || entry.getValue().isAfter(now)) {
					result.add(entry.getKey());
				}
			}
		}
		for (Map.Entry<URI, Map<HttpCookie, Instant>> entry : map.entrySet()) {
			// Skip cookies we've already looked at
			if (uri.equals(entry.getKey())) {
				continue;
			}
			Instant now = Instant.now();
			for (Map.Entry<HttpCookie, Instant> keyValue : entry.getValue().entrySet()) {
				HttpCookie value = keyValue.getKey();
				// Add only domain-matching non-expired cookies
				if (HttpCookie.domainMatches(value.getDomain(), uri.getHost())
						&& (keyValue.getValue() == null || keyValue.getValue().isAfter(now))) {
					result.add(value);
				}
			}
		}
		// Duplicates are not removed here, so a cookie that matches through two groups can appear
		// twice.
		return Collections.unmodifiableList(result);
	}

	@Override
	public synchronized List<HttpCookie> getCookies() {
		List<HttpCookie> result = new ArrayList<>();
		Instant now = Instant.now();
		for (Map<HttpCookie, Instant> cookieMap : map.values()) {
			for (Map.Entry<HttpCookie, Instant> xx : cookieMap.entrySet()) {
				HttpCookie cookie = xx.getKey();
				// The contains check removes equal cookies found under more than one URI.
				if ((xx.getValue() == null || xx.getValue().isAfter(now)) && !result.contains(cookie)) {
					result.add(cookie);
				}
			}
		}
		return Collections.unmodifiableList(result);
	}

	@Override
	public synchronized List<URI> getURIs() {
		ArrayList<URI> list = new ArrayList<>(map.keySet());
		// Cookies added without a URI are kept under the null key, which is not reported as a URI.
		list.remove(null); // Remove any cookies not associated with a URI
		return Collections.unmodifiableList(list);
	}

	@Override
	public synchronized boolean remove(URI uri, HttpCookie cookie) {
		if (cookie == null) {
			throw new NullPointerException("cookie == null");
		}
		uri = cookiesUri(uri);
		Map<HttpCookie, Instant> list = map.get(uri);
		boolean result = false;
		if (list != null) {
			// Persists only when something was actually removed; a missing URI group or cookie
			// leaves the disk copy untouched.
			if (list.remove(cookie) != null) {
				result = true;
				persist(uri, list);
			}
		}
		return result;
	}

	@Override
	public synchronized boolean removeAll() {
		// True if any URI group existed, even if it held no cookies; the whole preferences file is
		// cleared as well.
		boolean result = !map.isEmpty();
		map.clear();
		mPreferences.edit()
				.clear()
				.apply();
		return result;
	}

	private static final String KEY_NAME = "name";
	private static final String KEY_VALUE = "value";

	private static final String KEY_DOMAIN = "domain";
	private static final String KEY_PATH = "path";
	private static final String KEY_SECURE = "secure";

	private static final String KEY_PORT_LIST = "portList";
	private static final String KEY_VERSION = "version";
	private static final String KEY_COMMENT = "comment";
	private static final String KEY_COMMENT_URL = "commentURL";
	private static final String KEY_EXPIRATION = "expiration";

	private static Pair<HttpCookie, Instant> deserialize(String cookie) throws JSONException {
		JSONObject jsonObject = new JSONObject(cookie);
		HttpCookie httpCookie = new HttpCookie(jsonObject.getString(KEY_NAME), jsonObject.getString(KEY_VALUE));

		// Missing keys come back as null through the optString fallback, because serialize leaves
		// out any field whose value is null.
		httpCookie.setDomain(jsonObject.optString(KEY_DOMAIN, null));
		httpCookie.setPath(jsonObject.optString(KEY_PATH, null));
		httpCookie.setPortlist(jsonObject.optString(KEY_PORT_LIST, null));
		httpCookie.setSecure(jsonObject.optBoolean(KEY_SECURE, false));

		httpCookie.setVersion(jsonObject.optInt(KEY_VERSION, 0));
		httpCookie.setComment(jsonObject.optString(KEY_COMMENT, null));
		httpCookie.setCommentURL(jsonObject.optString(KEY_COMMENT_URL, null));

		String expiration = jsonObject.optString(KEY_EXPIRATION, null);
		// Parses the zoned string written by serialize; a missing expiration gives a session
		// cookie.
		Instant expirationDate = expiration != null ? ZonedDateTime.parse(expiration).toInstant() : null;
		return new Pair<>(httpCookie, expirationDate);
	}

	private static String serialize(HttpCookie cookie, Instant expiration) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(KEY_NAME, cookie.getName());
		jsonObject.put(KEY_VALUE, cookie.getValue());

		jsonObject.put(KEY_DOMAIN, cookie.getDomain());
		jsonObject.put(KEY_PATH, cookie.getPath());
		jsonObject.put(KEY_PORT_LIST, cookie.getPortlist());
		jsonObject.put(KEY_SECURE, cookie.getSecure());

		jsonObject.put(KEY_VERSION, cookie.getVersion());
		jsonObject.put(KEY_COMMENT, cookie.getComment());
		jsonObject.put(KEY_COMMENT_URL, cookie.getCommentURL());

		// Expiry is written as a ZonedDateTime string in the zone from DateUtils.getSJZoneId(),
		// rebuilt from its id; a null expiry leaves the key out.
		jsonObject.put(KEY_EXPIRATION, expiration == null ? null : ZonedDateTime.ofInstant(expiration, ZoneId.of(DateUtils.getSJZoneId().getId())).toString());
		return jsonObject.toString();
	}

	/**
	 * Returns null for null input or when nothing is worth saving, so that persist removes the key
	 * instead of storing an empty set.
	 */
	private static Set<String> serialize(Map<HttpCookie, Instant> cookies) throws JSONException {
		if (cookies == null) {
			return null;
		}
		Set<String> list = new ArraySet<>(cookies.size());
		Instant now = Instant.now();
		for (Map.Entry<HttpCookie, Instant> xx : cookies.entrySet()) {
			Instant expirationDate = xx.getValue();
			HttpCookie cookie = xx.getKey();

			// A session cookie is skipped unless its name is in MANUALLY_PERSISTED_COOKIES; for
			// example, X-STBE with a null expiry is kept. A dated cookie is skipped once its
			// expiry is before now.
			if (expirationDate == null ? !MANUALLY_PERSISTED_COOKIES.contains(cookie.getName()) : expirationDate.isBefore(now)) {
				continue;
			}
			list.add(serialize(cookie, expirationDate));
		}
		return list.isEmpty() ? null : list;
	}

	/**
	 * Returns null for an absent or empty set, and the constructor then skips that key. It can
	 * still return an empty map when every stored cookie has expired.
	 */
	private static Map<HttpCookie, Instant> deserialize(Set<String> cookies) throws JSONException {
		if (cookies == null || cookies.isEmpty()) {
			return null;
		}
		Map<HttpCookie, Instant> list = new ArrayMap<>(cookies.size());
		Instant now = Instant.now();
		for (String cookie : cookies) {
			Pair<HttpCookie, Instant> pair = deserialize(cookie);
			if (pair.second == null || pair.second.isAfter(now)) {
				list.put(pair.first, pair.second);
			}
		}
		return list;
	}
}
