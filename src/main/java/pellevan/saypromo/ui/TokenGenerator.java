/*
 * Empty class returned through PlatformProvider.getTokenGenerator.
 */
package pellevan.saypromo.ui;

public final class TokenGenerator {
}
