/*
 * Keeps the developer-mode flag but, unlike the library, has no getter.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings and their Builder.
 */
public class FirebaseRemoteConfigSettings {
    private final boolean developerMode;

    FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public static class Builder {
        private boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerMode);
        }
    }
}
