// Stand-in for the Firebase Analytics SDK (not served by any registry): `Firebase.analytics`
// (Java: AnalyticsKt.getAnalytics(Firebase.INSTANCE)). Kotlin because it is an extension property.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
