package com.google.firebase.crashlytics;

/** Stand-in for Firebase Crashlytics, which no registry here serves: it keeps the setting. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    /**
     * Needs no initialized FirebaseApp here, unlike Firebase's version.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
