/*
 * Avatar colour categories; AvatarState defaults to Unknown.
 */
package se.sj.android.ui.compose.components.avatar

enum class AvatarColor {
    Unknown,
    Profile,
    Adult,
    ChildAndYouth,
    Student,
    Senior,
    PlusExtra,
}
