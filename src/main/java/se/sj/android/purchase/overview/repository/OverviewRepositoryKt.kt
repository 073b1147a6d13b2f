package se.sj.android.purchase.overview.repository
