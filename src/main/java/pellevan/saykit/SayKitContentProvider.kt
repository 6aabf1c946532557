/*
 * Provides a ContentProvider that exists only for its onCreate hook, which the platform runs while
 * the app process starts up. Every data method throws IllegalStateException. onCreate locks on
 * ServiceLocator and runs a one-time setup guarded by initPending: it stores the application,
 * creates the startup component, registers activity tracking, and launches the startup routine on
 * the app scope.
 */
package pellevan.saykit

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.launch
import pellevan.saykit.core.ActivityTracker
import pellevan.saykit.core.ServiceLocator
import pellevan.saykit.core.StartupBootstrap

public class SayKitContentProvider : ContentProvider() {

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw IllegalStateException("Not allowed")
    }

    override fun getType(uri: Uri): String? {
        throw IllegalStateException("Not allowed")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw IllegalStateException("Not allowed")
    }

    override fun onCreate(): Boolean {
        val application = context as Application

        synchronized(ServiceLocator) {
            // The flag is cleared inside the lock before any setup runs, so a second call never
            // repeats the setup.
            if (ServiceLocator.initPending) {
                ServiceLocator.initPending = false

                ServiceLocator.application = application

                // Forces creation of the startup component.
                ServiceLocator.startup.value

                (ServiceLocator.activityTracker.value as ActivityTracker).registerCallbacks()

                // The startup routine runs in a coroutine on the app scope, so onCreate returns
                // without waiting for it to finish.
                ServiceLocator.appScope.value.launch { (ServiceLocator.startup.value as StartupBootstrap).onStart() }
            }
        }

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw IllegalStateException("Not allowed")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw IllegalStateException("Not allowed")
    }
}
