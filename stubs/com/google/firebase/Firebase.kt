// Stand-in for the Firebase SDK (not served by any registry): the `Firebase` entry object and
// `Firebase.initialize(context)` (Java: FirebaseKt.initialize(Firebase.INSTANCE, context)).
// Written in Kotlin because the code reads it as a Kotlin object with extension members.
@file:JvmName("FirebaseKt")

package com.google.firebase

import android.content.Context

object Firebase

/** Initialises the default app once (later calls return the same app); no network. */
fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
