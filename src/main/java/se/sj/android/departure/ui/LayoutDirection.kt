package se.sj.android.departure.ui

/**
 * Whether content is laid out vertically as a column or horizontally as a row.
 */
public enum class LayoutDirection {
    /**
     * Column stacks children vertically; Row places them side by side.
     */
    Column,
    Row,
}
