package pellevan.saykit.core;

/**
 * Native banner event sent by NativeAdListener when a load fails; it carries no details.
 */
public final class NativeAdLoadFailed implements AdInfo {
}
