/*
 * Supplies a TokenGenerator; AdShowController implements it by delegation.
 */
package pellevan.saypromo.ui;

public interface PlatformProvider {

    TokenGenerator getTokenGenerator();
}
