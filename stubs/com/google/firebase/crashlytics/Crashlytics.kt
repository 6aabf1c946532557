// Stand-in for the Firebase Crashlytics SDK (not served by any registry): `Firebase.crashlytics`
// (Java: FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE)). Kotlin because it is an
// extension property.
@file:JvmName("FirebaseCrashlyticsKt")

package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance
