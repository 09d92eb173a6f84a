package com.kochava.base;

import android.util.Log;

/** Stand-in for the Kochava analytics tracker: it logs each event under the tag "Tracker". */
public class Tracker {
    /**
     * Only logs here, while Kochava's real tracker sends the event to its servers.
     */
    public static void sendEvent(Event event) {
        Log.i("Tracker", event.type + " " + event.name + " " + event.action);
    }

    public static class Event {
        final int type;
        String name;
        String action;

        public Event(int type) {
            this.type = type;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setAction(String action) {
            this.action = action;
            return this;
        }
    }
}
