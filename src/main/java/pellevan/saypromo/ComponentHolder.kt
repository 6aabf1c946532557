package pellevan.saypromo

import android.content.Context

/**
 * The one component of the process; built on first use from the app's context when no
 * dependencies were handed in (SayPromo(dependencies)).
 */
internal object ComponentHolder {
    /**
     * Volatile so a component stored by one thread is seen by every other thread that reads it.
     */
    @Volatile
    var component: Component? = null

    @JvmStatic
    operator fun get(context: Context): Component = synchronized(ComponentHolder::class.java) {
        // Under the class lock, so two racing first calls build one component; every later call
        // returns that same one.
        component ?: Component(SayPromo.Dependencies.create(context.applicationContext)).also { component = it }
    }
}

/** The component, from any context. */
internal val Context.holder: HttpClientHolder
    get() = ComponentHolder[this]
