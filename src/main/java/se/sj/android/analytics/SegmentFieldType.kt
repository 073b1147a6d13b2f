/*
 * Four public constants; the enum declares no fields or behaviour.
 */
package se.sj.android.analytics

enum class SegmentFieldType {
    TRAVEL_METHOD, PRODUCT_CODE, PRODUCER_NAME, TRANSPORT_ID
}
