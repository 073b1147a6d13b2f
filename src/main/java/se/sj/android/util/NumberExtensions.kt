package se.sj.android.util

// (value−start1)×(stop2−start2)÷(stop1−start1)+start2
fun Int.map(fromLower: Int, fromUpper: Int, toLower: Int, toUpper: Int) =
    (((this - fromLower) * (toUpper - toLower)) / (fromUpper - fromLower)) + toLower
