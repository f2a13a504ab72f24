package com.crashlytics.android.core;

/**
 * Stands in for the core settings of Crashlytics, the crash-reporting service. The settings have
 * no effect, since the stand-in only logs.
 */
public class CrashlyticsCore {

    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
