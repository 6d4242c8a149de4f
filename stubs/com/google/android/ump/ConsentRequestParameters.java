package com.google.android.ump;

/** Stand-in for UMP's ConsentRequestParameters (see UserMessagingPlatform); nothing reads them. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * Settings are dropped; UMP's builder keeps them.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
