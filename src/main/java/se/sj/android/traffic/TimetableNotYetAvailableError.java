package se.sj.android.traffic;

/**
 * Thrown when requesting a timetable for a date that is not yet ready
 */
public class TimetableNotYetAvailableError extends Exception {}
