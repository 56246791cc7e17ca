/*
 * Sends one game event and one ad report from a Robolectric activity, asserting nothing; the
 * result shows only in what the log server prints.
 */
package com.galtetec.lrevent;

import android.app.Activity;

import com.galtetec.lrsmallsdk.small.SmallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the game app against stubs/LogServer.java; see the README. */
@RunWith(RobolectricTestRunner.class)
public class EventExample {
    @Test
    public void reportEvents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmallManager.getInstance().init(activity, "1001", "official", "SECRET");
        SmallManager.getInstance().setUid("42");
        LrEventApi.postEvent(activity, 101);
        new LogModel().uploadAd(activity, 1, 2, "reward_video", "945001");
        // Keeps the test running while the reports, which may post off this thread, go out.
        Thread.sleep(3000);
    }
}
