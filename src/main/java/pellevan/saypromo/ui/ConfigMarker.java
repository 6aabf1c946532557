/*
 * Empty interface used as the type of the service value an AdSession carries.
 */
package pellevan.saypromo.ui;

public interface ConfigMarker {

}
