// Stand-in for Google's User Messaging Platform (consent): the parameters of a consent request,
// of which the stand-in's consent form uses none.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
