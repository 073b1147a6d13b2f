/*
 * Gives each travel pass instance a rank for sorting, where lower values come first.
 */
package se.sj.android.fagus.model.shared

val TravelPassInstance.sortOrder: Int
    get() = when {
        // A year card with neither a gold nor a silver image gets Int.MAX_VALUE, like any unlisted
        // category, so it sorts last.
        category == TravelPassCategory.YearCard && cardImage == TravelPassCardImage.SjGold -> 0
        category == TravelPassCategory.YearCard && cardImage == TravelPassCardImage.SjSilver -> 1
        category == TravelPassCategory.RecruitCard -> 2
        category == TravelPassCategory.EmployeeCard -> 3
        category == TravelPassCategory.MonthlyCard || category == TravelPassCategory.NinetyDaysCard -> 4
        category == TravelPassCategory.MultirideCard -> 5
        category == TravelPassCategory.Movingo -> 6
        else -> Int.MAX_VALUE
    }
