/*
 * Outcome of showing an ad: either Ok or one of three Error cases explaining why it was not shown.
 */
package pellevan.saypromo

public sealed class SayPromoAdShowResult {
    public class Ok: SayPromoAdShowResult() {}

    /**
     * Error is sealed as well, so a when expression over its three subclasses is exhaustive
     * without an else branch.
     */
    public sealed class Error: SayPromoAdShowResult() {
        public class AlreadyDestroyed: Error() {}
        public class AlreadyDisplayed: Error() {}
        public class NotLoadedYet: Error() {}
    }
}
