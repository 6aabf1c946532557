// Stand-in for the Firebase Cloud Messaging SDK (not served by any registry): `Firebase.messaging`
// (Java: MessagingKt.getMessaging(Firebase.INSTANCE)). Kotlin because it is an extension property.
@file:JvmName("MessagingKt")

package com.google.firebase.messaging

import com.google.firebase.Firebase

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.instance
