/*
 * Registers one activity-lifecycle callback on the application and reports only the edges of a
 * started-activity count: the step from 0 to 1 calls onForeground with the activity that caused
 * it, and the step from 1 to 0 calls onBackground. The other callbacks are left empty.
 */
package com.free.vpn.feature.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities: the first one started is the app's foreground, the last one stopped its background. */
public class AppLifecycleTracker {
    public interface Listener {
        void onForeground(Activity activity);

        void onBackground();
    }

    public static void register(Application application, Listener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // One count shared by every activity, so two started and one stopped leaves 1 and
            // reports nothing.
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the start that lifts the
                // count from 0 fires.
                if (started++ == 0) {
                    listener.onForeground(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    listener.onBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
