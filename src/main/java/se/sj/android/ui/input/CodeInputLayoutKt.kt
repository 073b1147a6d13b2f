package se.sj.android.ui.input
