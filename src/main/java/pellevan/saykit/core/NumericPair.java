package pellevan.saykit.core;

/**
 * Banner event carrying the native and web banner revenues compared by the banner loop
 * (DoublePairA: native won, DoublePairB: web won).
 */
public interface NumericPair extends AdEvent2 {
}
