/*
 * Empty interface extending AdInfo; MaxAdHolder3 implements it, but MaxAdHolderB does not.
 */
package pellevan.saykit.core;

public interface MaxAdInfo extends AdInfo {
}
