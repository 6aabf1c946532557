/*
 * Exposes the placement repository, URL fetcher, Base64 codec and state machine as one dependency.
 */
package pellevan.saypromo.ui;

public interface AdComponent {

    PlacementRepository getPlacementRepository();

    UrlFetcher getUrlFetcher();

    Base64Codec getBase64Codec();

    StateMachine getStateMachine();
}
