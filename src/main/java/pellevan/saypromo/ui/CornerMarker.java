/*
 * Empty interface shared by the four corner classes that CornerFactory creates.
 */
package pellevan.saypromo.ui;

public interface CornerMarker {

}
