/*
 * Outcome of an ad load: either Ok or one of four Error cases explaining why loading was refused.
 */
package pellevan.saypromo

public sealed class SayPromoAdLoadResult {
    /**
     * These are classes, not objects, so every result is a new instance; test them with is checks,
     * because == compares identity here.
     */
    public class Ok: SayPromoAdLoadResult() {}

    public sealed class Error: SayPromoAdLoadResult() {
        public class AlreadyDestroyed: Error() {}
        public class AlreadyDisplayed: Error() {}
        public class AlreadyLoaded: Error() {}
        public class AlreadyLoading: Error() {}
    }
}
