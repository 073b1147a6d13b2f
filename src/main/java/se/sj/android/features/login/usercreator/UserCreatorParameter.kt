package se.sj.android.features.login.usercreator

// Placeholder value; the parameter carries no data
data class UserCreatorParameter(val dummy: String? = "")
