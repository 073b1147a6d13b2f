/*
 * Read back through observeMockTrafficInfoStatus, and setMockTrafficInfoStatus also accepts null.
 */
package se.sj.android.preferences

enum class MockTrafficInfoStatus {
    NoMock,
    Up,
    Down,
}
