/*
 * Supplies an HttpFetch, with the same single getter as TaskQueueProvider.
 */
package pellevan.saypromo.ui;

public interface QueueProvider {

    HttpFetch getHttpFetch();
}
