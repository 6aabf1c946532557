// Stand-in for the Google User Messaging Platform consent SDK (not served by any registry): the
// (empty) parameters of a consent info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
