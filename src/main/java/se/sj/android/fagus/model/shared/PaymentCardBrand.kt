/*
 * Card brands a payment token can carry, including an Unknown value.
 */
package se.sj.android.fagus.model.shared

enum class PaymentCardBrand {
    Visa,
    Mastercard,
    Maestro,
    Amex,
    Unknown
}
