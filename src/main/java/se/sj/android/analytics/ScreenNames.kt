/*
 * Top-level string constants naming app screens, written in two styles. Most values repeat their
 * constant's own name. The onboarding, changelog and three survey screens use lowercase readable
 * text instead.
 */
package se.sj.android.analytics

/**
 * The onboarding pages are numbered 1 to 4 in the value, after " - ".
 */
const val VIEW_ONBOARDING1 = "intro - 1"
const val VIEW_ONBOARDING2 = "intro - 2"
const val VIEW_ONBOARDING3 = "intro - 3"
const val VIEW_ONBOARDING4 = "intro - 4"
const val VIEW_ACCOUNT = "VIEW_ACCOUNT"
const val VIEW_SETTINGS = "VIEW_SETTINGS"
const val VIEW_CONTACT = "VIEW_CONTACT"
const val VIEW_FEEDBACK = "VIEW_FEEDBACK"
const val VIEW_RATE = "VIEW_RATE"
const val VIEW_FAQ = "VIEW_FAQ"
const val VIEW_TRAFFIC_INFO_ROOT = "VIEW_TRAFFIC_INFO_ROOT"
const val VIEW_TRAFFIC_INFO_STATION_PICKER = "VIEW_TRAFFIC_INFO_STATION_PICKER"
const val VIEW_TRAFFIC_INFO_STATION = "VIEW_TRAFFIC_INFO_STATION"
const val VIEW_TRAFFIC_INFO_DETAILS = "VIEW_TRAFFIC_INFO_DETAILS"
const val VIEW_TRAFFIC_INFO_TRAIN_MAP_DETAILS = "VIEW_TRAFFIC_INFO_TRAIN_MAP_DETAILS"
const val VIEW_TRAFFIC_INFO_REMARKS = "VIEW_TRAFFIC_INFO_REMARKS"
const val VIEW_TRAFFIC_INFO_TRAIN = "VIEW_TRAFFIC_INFO_TRAIN"

const val VIEW_PURCHASE = "VIEW_PURCHASE"
const val VIEW_PURCHASE_SELECT_LOCATION = "VIEW_PURCHASE_SELECT_LOCATION"

const val VIEW_TRAVELROUTE_SUBSCRIPTIONS = "VIEW_TRAVELROUTE_SUBSCRIPTIONS"
const val VIEW_TRAVELROUTE_SUBSCRIPTION_DETAILS = "VIEW_TRAVELROUTE_SUBSCRIPTION_DETAILS"

/**
 * The string value differs from the constant's name, so anything matching on the value must use it
 * exactly as written here.
 */
const val VIEW_LOST_AND_FOUND = "VIEW_LOST_PROPPERY"

const val VIEW_WSIS = "VIEW_WSIS"
/**
 * These three survey values are lowercase text and, unlike their constant names, carry no 2.
 */
const val VIEW_WSIS_SURVEY_2_PLATFORM_QUESTION_VIEW = "wsis survey - platform question"
const val VIEW_WSIS_SURVEY_2_DIRECTION_QUESTION_VIEW = "wsis survey - direction question"
const val VIEW_WSIS_SURVEY_2_FINISHED_VIEW = "wsis survey - finished"
const val VIEW_WSIS_UNAVAILABLE_TRAIN_TYPE = "VIEW_WSIS_UNAVAILABLE_TRAIN_TYPE"
const val VIEW_WSIS_UNAVAILABLE_MISSING_DATA = "VIEW_WSIS_UNAVAILABLE_MISSING_DATA"

const val VIEW_ENGINEERING_MODE = "VIEW_ENGINEERING_MODE"

/**
 * The changelog pages follow the same numbered pattern as onboarding, under "upgrade".
 */
const val VIEW_CHANGELOG1 = "upgrade - 1"
const val VIEW_CHANGELOG2 = "upgrade - 2"
const val VIEW_CHANGELOG3 = "upgrade - 3"
const val VIEW_CHANGELOG4 = "upgrade - 4"
