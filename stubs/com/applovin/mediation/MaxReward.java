// Stand-in for the AppLovin MAX SDK (not served by any registry): the reward handed to
// onUserRewarded (the code reads nothing from it).
package com.applovin.mediation;

/**
 * Empty here; the real reward carries a label and an amount.
 */
public interface MaxReward {
}
