/*
 * Holds the string keys for intent actions and extras, the app-store URIs and the URI scheme and
 * authority names used by the app. Sender and receiver must use the same constant, because actions
 * and extra keys are matched as exact strings. Changing a value breaks any intent, pending intent
 * or stored value that was created with the old string.
 */
package se.sj.android.util;

import android.net.Uri;

public class IntentConstants {

	/**
	 * Action names share a package-style prefix so that they cannot clash with platform or other
	 * apps' actions; each one must stay unique, since a receiver tells them apart by the whole
	 * string.
	 */
	public static final String ACTION_EXIT_APP = "se.sj.android.intent.action.EXIT_APP";
	public static final String ACTION_NOTIFICATION_SHOWN = "se.sj.android.intent.action.NOTIFICATION_SHOWN";
	public static final String ACTION_NOTIFICATION_DELETED = "se.sj.android.intent.action.NOTIFICATION_DELETED";
	public static final String ACTION_USER_LOGGED_IN = "se.sj.android.intent.action.USER_LOGGED_IN";
	public static final String ACTION_LOCATION_CHANGED = "se.sj.android.intent.action.LOCATION_CHANGED";
	public static final String ACTION_SHOW_WSIS_SURVEY_2 = "se.sj.android.intent.action.SHOW_WSIS_SURVEY_2";
	public static final String ACTION_SHOW_WSIS_IGNORED_SURVEY = "se.sj.android.intent.action.SHOW_WSIS_IGNORED_SURVEY";
	public static final String ACTION_SHOW_WHERE_TO_STAND_SURVEY = "se.sj.android.intent.action.SHOW_WHERE_TO_STAND_SURVEY";
	public static final String ACTION_SHOW_IN_TRAVEL_MODE_SURVEY = "se.sj.android.intent.action.SHOW_IN_TRAVEL_MODE_SURVEY";
	public static final String ACTION_SHOW_LOCAL_TRAFFIC_SURVEY = "se.sj.android.intent.action.SHOW_LOCAL_TRAFFIC_SURVEY";
	public static final String ACTION_APP_ACTIVE = "se.sj.android.intent.action.APP_ACTIVE";
	public static final String ACTION_APP_INACTIVE = "se.sj.android.intent.action.APP_INACTIVE";
	/**
	 * The value here does not follow the action prefix used by its neighbours, but it is still
	 * matched as written, so any change has to be made wherever the string is sent or checked.
	 */
	public static final String ACTION_APP_RETIRED = "se.sj.android.intent.extra.APP_RETIRED";
	public static final String ACTION_RECREATE = "se.sj.android.intent.action.RECREATE";
	public static final String ACTION_USER_LOGGED_OUT = "se.sj.android.intent.action.USER_LOGGED_OUT";
	public static final String ACTION_SHOW_PRESENTABLE_ERROR = "se.sj.android.intent.action.SHOW_PRESENTABLE_ERROR";
	public static final String ACTION_SHOW_NDI_SURVEY = "se.sj.android.intent.action.SHOW_NDI_SURVEY";

	/**
	 * Extra keys name values placed in an intent's extras bundle; the key used to put a value must
	 * equal the key used to read it, or the reader gets null or the default.
	 */
	public static final String EXTRA_NOTIFICATION = "se.sj.android.intent.extra.NOTIFICATION";
	public static final String EXTRA_NOTIFICATION_TAG = "se.sj.android.intent.extra.NOTIFICATION_TAG";
	public static final String EXTRA_NOTIFICATION_ID = "se.sj.android.intent.extra.NOTIFICATION_ID";
	public static final String EXTRA_UPDATE_PREFERENCES = "se.sj.android.intent.extra.UPDATE_PREFERENCES";
	public static final String EXTRA_LOCATION = "se.sj.android.intent.extra.LOCATION";
	public static final String EXTRA_VALUE = "se.sj.android.intent.extra.VALUE";
	public static final String EXTRA_TAG = "se.sj.android.intent.extra.TAG";
	public static final String EXTRA_HINT = "se.sj.android.intent.extra.HINT";
	public static final String EXTRA_TIME = "se.sj.android.intent.extra.TIME";
	public static final String EXTRA_FIXED_DATE = "se.sj.android.intent.extra.FIXED_DATE";
	public static final String EXTRA_DATE = "se.sj.android.intent.extra.DATE";
	public static final String EXTRA_THEME = "se.sj.android.intent.extra.THEME";
	public static final String EXTRA_STATION = "se.sj.android.intent.extra.STATION";
	public static final String EXTRA_IS_BUS = "se.sj.android.intent.extra.IS_BUS";
	public static final String EXTRA_INTENTS = "se.sj.android.intent.extra.INTENTS";
	public static final String EXTRA_PRESENTABLE_ERROR = "se.sj.android.intent.extra.PRESENTABLE_ERROR";
	public static final String EXTRA_TRAIN_NUMBERS = "se.sj.android.intent.extra.EXTRA_TRAIN_NUMBERS";
	public static final String EXTRA_DISCOUNT_CARD_NUMBER = "se.sj.android.intent.extra.DISCOUNT_CARD_NUMBER";
	public static final String EXTRA_TRAIN_NUMBER = "se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER";
	public static final String EXTRA_TRAIN_DESCRIPTION = "se.sj.android.intent.extra.TRAIN_DESCRIPTION";
	public static final String EXTRA_TRACK = "se.sj.android.intent.extra.EXTRA_TRACK";
	public static final String EXTRA_SHOW_NIGHT_TRAIN_DISAMBIGUATION = "se.sj.android.intent.extra.SHOW_NIGHT_TRAIN_DISAMBIGUATION";
	public static final String EXTRA_REMARKS = "se.sj.android.intent.extra.REMARKS";
	/**
	 * These two keys leave out the intent segment of the prefix; as with every key, only the exact
	 * string matters.
	 */
	public static final String EXTRA_DOCUMENT = "se.sj.android.extra.DOCUMENT";
	public static final String EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER";
	public static final String EXTRA_PICKER_PARAMETER = "se.sj.android.intent.extra.PICKER_PARAMETER";
	public static final String EXTRA_CARRIAGE_ID = "se.sj.android.intent.extra.EXTRA_CARRIAGE_ID";
	/**
	 * The fully qualified type is the same java.lang.String as the other fields.
	 */
	public static final java.lang.String EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID = "se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID";
	public static final String EXTRA_DEPARTURE_TIME = "se.sj.android.intent.extra.EXTRA_DEPARTURE_TIME";
	/**
	 * These keys use a shorter prefix than the extras above; readers must use the same constants
	 * rather than retyped strings.
	 */
	public static final String EXTRA_SEAT_NUMBER = "se.sj.android.intent.SEAT_NUMBER";
	public static final String EXTRA_WSIS_HAD_SIGN_INFO = "se.sj.android.intent.EXTRA_WSIS_HAD_SIGN_INFO";
	/**
	 * The value ends with a trailing space, which is part of the key and must be kept for it to
	 * match.
	 */
	public static final String EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER = "se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER ";
	/**
	 * Both URIs are parsed once, when the class is first loaded. Uri.parse does not validate its
	 * input, so a malformed string would only show up where the Uri is used. One URI uses the
	 * store's own scheme and the other the web address of the same listing.
	 */
	public static final Uri URI_PLAY_STORE_APP = Uri.parse("market://details/?id=se.sj.android");
	public static final Uri URI_PLAY_STORE_WEB = Uri.parse("https://play.google.com/store/apps/details?id=se.sj.android");
	/**
	 * The scheme and authority names are plain lower-case strings. They are meant to be compared
	 * with a Uri's scheme and host, so they must stay exactly as written.
	 */
	public static final String SCHEME_SJ = "sj";
	public static final String AUTHORITY_TABS = "tabs";
	public static final String AUTHORITY_TICKETS = "tickets";
	public static final String AUTHORITY_NOOP = "noop";
	public static final String AUTHORITY_LOGOUT = "logout";
	public static final String AUTHORITY_PURCHASE = "purchase";
	public static final String AUTHORITY_FAGUS = "fagus";
	public static final String AUTHORITY_EXIT = "exit";

}
