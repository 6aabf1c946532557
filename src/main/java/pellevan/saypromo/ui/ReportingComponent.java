/*
 * Bundles the request queue, time differ, state machine and id storage that PlacementRepository
 * reads.
 */
package pellevan.saypromo.ui;

import pellevan.shared.common.TimeDiffer;

public interface ReportingComponent {

    RequestQueue getRequestQueue();

    TimeDiffer getTimeDiffer();

    StateMachine getStateMachine();

    IdStorage getIdStorage();
}
