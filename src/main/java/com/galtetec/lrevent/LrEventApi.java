/*
 * Forwards numeric event ids as in-game event reports.
 */
package com.galtetec.lrevent;

import android.app.Activity;

import java.util.HashMap;

public class LrEventApi {

    public static void postEvent(Activity activity, int eventId) {
        // Ids of 100 or less are dropped silently.
        if (eventId > 100) {
            new LogModel().uploadGame(activity, String.valueOf(eventId), new HashMap<>());
        }
    }

}
