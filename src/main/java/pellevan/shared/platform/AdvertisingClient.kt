/*
 * The settings are checked first; Play services is bound only when the settings hold no id. The
 * Google path binds, waits up to ten seconds for the binder, makes one raw transaction and unbinds
 * afterwards.
 */
package pellevan.shared.platform

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Reads the advertising id: Amazon devices keep it in the secure settings; elsewhere it comes from
 * the Google Play services advertising id service, over its binder interface. Blocking: call it
 * off the main thread.
 */
class AdvertisingClient(private val dependencies: Dependencies) {
    interface Dependencies {
        val context: Context
        val settingsProperty: SettingsProperty
    }

    fun getId(): String? {
        val settings = dependencies.settingsProperty
        val amazonId = settings.get("advertising_id")
        if (amazonId != null) {
            // When limit_ad_tracking is "1", the result is null, and Google is not asked instead.
            return amazonId.takeIf { settings.get("limit_ad_tracking") != "1" }
        }
        return getGoogleId()
    }

    private fun getGoogleId(): String? {
        // With room for one entry, the callback keeps only the first binder, and a later offer is
        // dropped instead of blocking the main thread.
        val binders = LinkedBlockingQueue<Any>(1)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A null binder is queued as Unit, so the wait ends at once and the cast below
                // gives null.
                binders.offer(service ?: Unit)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        val context = dependencies.context
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null
        }
        try {
            // A timeout and the Unit placeholder both give null, and the outer finally still
            // unbinds.
            val binder = binders.poll(10, TimeUnit.SECONDS) as? IBinder ?: return null
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
                // Rethrows an exception the service wrote into the reply, before the id string is
                // read.
                reply.readException()
                return reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        } finally {
            context.unbindService(connection)
        }
    }
}
