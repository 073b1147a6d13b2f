/*
 * Lists five consumer-category cases that carry no data of their own.
 */
package se.sj.android.purchase2.travellers.edit

enum class ConsumerCategoryInfo {
    SENIOR,
    STUDENT,
    INFANT,
    STROLLER,
    YOUTH_ALONE,
}
