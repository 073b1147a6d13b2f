package se.sj.android.checkout

/** Validation errors found during checkout. */
sealed class ValidationError {
	/** User has not checked the terms and conditions checkbox. */
	object UncheckedTermsAndCondition : ValidationError()

	/** User has not selected a payment method. */
	object NoSelectedPaymentMethod : ValidationError()

	/** Contact information with missing email. */
	object MissingCustomerEmail : ValidationError()

	/** Contact information with missing phone number. */
	object MissingCustomerPhoneNumber : ValidationError()

	/** Passenger information with missing first name. */
	class MissingPassengerFirstName(val passengerNumbers: List<Int>) : ValidationError()

	/** Passenger information with missing last name. */
	class MissingPassengerLastName(val passengerNumbers: List<Int>) : ValidationError()

	/** Missing swish number. */
	object MissingSwishNumber : ValidationError()
}
