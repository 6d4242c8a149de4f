package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for UMP's ConsentDebugSettings (see UserMessagingPlatform); with no consent service,
 * debug settings change nothing.
 */
public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {
        }
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Arguments are dropped here and in the constructor; UMP's builder keeps them.
         */
        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
