/*
 * Hooks activity lifecycle callbacks onto the Application that the registry supplies, and forwards
 * getApplication to that same registry.
 */
package pellevan.saykit.core;

import android.app.Application;

public final class ActivityTracker implements ApplicationProvider2, EventMarker {
    public final ApplicationProvider2 applicationProvider;
    /**
     * Nothing in this class writes this counter.
     */
    public int activityCount;

    /**
     * Each call builds a new callback object, so calling it twice registers two separate callbacks
     * on the Application.
     */
    public final void registerCallbacks() {
        this.applicationProvider.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(this));
    }

    public ActivityTracker(AppDependencies registry) {
        this.applicationProvider = registry;
    }

    @Override // pellevan.saykit.core.ApplicationProvider2
    public final Application getApplication() {
        return this.applicationProvider.getApplication();
    }

}
