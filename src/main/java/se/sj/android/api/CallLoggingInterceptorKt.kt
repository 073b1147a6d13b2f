package se.sj.android.api
