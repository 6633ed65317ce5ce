package com.google.firebase.c;

/**
 * Stand-in for Firebase Remote Config's settings and their builder a_2, named as the callers name
 * them: a(boolean) sets developer mode, a() builds.
 */
public class e {
    private final boolean developerMode;

    e(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public static class a_2 {
        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public e a() {
            return new e(developerMode);
        }
    }
}
