/*
 * Choices for getMockAnimalSeatType, while setMockAnimalSeat accepts only a non-null value.
 */
package se.sj.android.preferences

enum class MockAnimalSeat {
    NoMock,
    SeatWithAnimals,
    SeatNearAnimals,
}
