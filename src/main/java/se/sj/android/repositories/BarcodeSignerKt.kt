package se.sj.android.repositories
