/*
 * Reports which package installed the app, or null when that cannot be found. On API R and later
 * it reads InstallSourceInfo, and any failure there is logged, emitted as an sk_exception event
 * through the scheduler and recorded in Firebase Crashlytics. Earlier API levels use
 * PackageManager.getInstallerPackageName. The context, logger and scheduler are all read from the
 * AppDependencies passed in.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import pellevan.shared.util.StringKt;

public final class InstallerInfoProvider implements Tag, ContextProvider3 {
    public final ContextProvider3 platform;

    public InstallerInfoProvider(AppDependencies platform) {
        this.platform = platform;
    }

    public final String getInstallerPackage() {
        // The version split is required because getInstallSourceInfo exists only from API 30 (R),
        // and getInstallerPackageName is deprecated from that level on.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                ? getInstallerPackageR()
                : getInstallerPackageLegacy();
    }

    private String getInstallerPackageLegacy() {
        return StringKt.trimOrNullIfBlank(
                getContext().getPackageManager().getInstallerPackageName(getContext().getPackageName()));
    }

    private String getInstallerPackageR() {
        PackageManager pm = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        InstallSourceInfo sourceInfo = getInstallSourceInfoSafety(pm, packageName);
        // A null InstallSourceInfo means the guarded lookup caught an exception, so the method
        // returns null without reading a name.
        return (sourceInfo == null) ? null : StringKt.trimOrNullIfBlank(sourceInfo.getInstallingPackageName());
    }

    private InstallSourceInfo getInstallSourceInfoSafety(PackageManager pm, String pkgName) {
        InstallSourceInfo sourceInfo;
        // Catches Throwable, not just NameNotFoundException, so any failure turns into a null
        // result instead of reaching the caller.
        try {
            sourceInfo = pm.getInstallSourceInfo(pkgName);
        } catch (Throwable error) {
            getLog().logThrowable("[InstallerInfo][getInstallSourceInfoSafety]", error);
            sourceInfo = null;
            // Emits an sk_exception event with the same tag as the log line and the error's
            // message; the other arguments are passed as false, null or 0.
            EventUtils.logEvent(
                    getScheduler(),
                    "sk_exception",
                    false,
                    false,
                    null,
                    null,
                    0,
                    0,
                    0,
                    0,
                    "[InstallerInfo][getInstallSourceInfoSafety]",
                    error.getMessage(),
                    null);
            // Also records the exception in Crashlytics, so one failure is reported three ways:
            // local log, analytics event and crash report.
            FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
            crashlytics.recordException(error);
        }
        return sourceInfo;
    }

    @Override
    public Context getContext() {
        return platform.getContext();
    }

    @Override
    public SdkLogger getLog() {
        return platform.getLog();
    }

    @Override
    public ErrorReporter getDispatchers() {
        return platform.getDispatchers();
    }

    @Override
    public ForwardingTimeProvider getScheduler() {
        return platform.getScheduler();
    }
}
