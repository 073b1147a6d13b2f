/*
 * Formats a booking's travel pass into the products string sent with the purchase analytics. The
 * public extension builds a category;product;quantity;price;event; header through a private
 * helper, then appends pipe-separated eVar fields with the station names and passenger counts per
 * category.
 */
package com.melsanor.travel_pass.analytics

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.PassengerCategoryType

fun Booking.asAdobeAnalyticsTravelPassProductsString(): String {
    // Commas are removed from the name before it goes into the header.
    val productName = cleanProductName(travelPassProduct?.name ?: "")
    // Quantity counts every passenger on the booking, while eVar22 below counts only those whose
    // id equals the product's passengerId.
    val productInfo = getProductInfo(
        product = productName,
        quantity = passengers.size,
        price = travelPassProduct?.price?.price?.toInt() ?: 0,
    )

    val passengersRelatedToProduct = passengers.filter { travelPassProduct?.passengerId == it.id }
    val studentPassengers = passengersRelatedToProduct.filter { it.passengerCategory.categoryType == PassengerCategoryType.Student }
    val childPassengers = passengersRelatedToProduct.filter { it.passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth }
    val seniorPassengers = passengersRelatedToProduct.filter { it.passengerCategory.categoryType == PassengerCategoryType.Senior }
    val adultPassengers = passengersRelatedToProduct.filter { it.passengerCategory.categoryType == PassengerCategoryType.Adult }

    return productInfo +
        "|eVar10=${travelPassProduct?.origin?.name ?: ""}" + // station from
        "|eVar11=${travelPassProduct?.destination?.name ?: ""}" + // station to
        "|eVar20=na" +
        "|eVar22=" + passengersRelatedToProduct.size +
        "|eVar23=" + studentPassengers.size +
        "|eVar24=" + childPassengers.size +
        "|eVar25=" + seniorPassengers.size +
        "|eVar26=" + adultPassengers.size +
        "|eVar37=multiride" +
        "|eVar122=multiride"
}

private fun getProductInfo(
    category: String = "",
    product: String,
    quantity: Int,
    price: Int,
    event: String = "",
): String {
    // Empty category and event leave blank fields, e.g. product Pass, 2 passengers and price 1500
    // give ;Pass;2;1500;;
    return "$category;$product;$quantity;$price;$event;"
}

private fun cleanProductName(productName: String): String {
    return productName.replace(",","")
}
