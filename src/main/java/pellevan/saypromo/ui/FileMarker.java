/*
 * Empty interface for values that carry a file, such as FileHolder.
 */
package pellevan.saypromo.ui;

public interface FileMarker {

}
