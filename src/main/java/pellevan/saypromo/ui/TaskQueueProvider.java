/*
 * Supplies an HttpFetch, with the same single getter as QueueProvider.
 */
package pellevan.saypromo.ui;

public interface TaskQueueProvider {

    HttpFetch getHttpFetch();
}
