package se.sj.android.api.objects

/**
 * Parameters for a route subscription. Only deviceID is var, so it can be set after construction
 * while every other field stays fixed; id, deviceType may be null.
 */
data class RouteSubscriptionParameter(
    val id: String?, // id of the subscription
    var deviceID: String, // deviceID - The device ID
    val deviceType: String?, // The device's platform
    val enabled: Boolean, // Whether or not subscription is enabled
    val fromStationID: String, // The "from"-station's id
    val fromStationLocationCode: String, // The "from"-station's locationCode
    val fromTime: String, // First time of day to search from
    val toStationID: String, // The "to"-station's id
    val toStationLocationCode: String, // The "to"-station's locationCode
    val toTime: String, // Last time of day to search
    val weekdays: List<String>, // Days of the week the subscription applies to
    val trainNumbers: List<String>, // List of train numbers to subscribe to
)
