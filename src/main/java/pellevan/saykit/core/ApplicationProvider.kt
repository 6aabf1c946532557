/*
 * Supplies the Application held by ServiceLocator each time it is invoked.
 */
package pellevan.saykit.core

import android.app.Application

object ApplicationProvider : () -> Application {
    override fun invoke(): Application {
        return ServiceLocator.application
    }
}
