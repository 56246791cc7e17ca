/*
 * Checks the form-encoded reports that LrEventApi and LogModel post, by pointing both log
 * addresses at a MockWebServer and reading each request back. setUp fixes app id 3, channel 9 and
 * uid 7 before every test. assertReport takes one request, rechecks its sign with LogModel.getSign
 * and compares chosen fields.
 */
package com.galtetec.lrevent;

import static org.junit.Assert.*;

import android.app.Activity;

import com.galtetec.lrsmallsdk.small.Constant;
import com.galtetec.lrsmallsdk.small.SmallManager;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogModelTest {
    /**
     * As a rule it starts before and stops after each test, so no request carries over between
     * tests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        Constant.URL_LOG_COMMON = server.url("/log/common").toString();
        Constant.URL_LOG_AD = server.url("/log/ad").toString();
        SmallManager.getInstance().init(activity, "3", "9", "s3cret");
        SmallManager.getInstance().setUid("7");
    }

    private void assertReport(String path, String... expected) throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, request.getPath());
        Map<String, Object> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            fields.put(pair.split("=", 2)[0], URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
        }
        // sign is removed first because it is not part of what it signs.
        assertEquals(fields.remove("sign"), LogModel.getSign(fields));
        for (String pair : expected) {
            // A missing field reads as key=null, so text=null passes whether text is absent or
            // sent as null.
            assertEquals(pair, pair.split("=")[0] + "=" + fields.get(pair.split("=")[0]));
        }
    }

    @Test
    public void postEventReportsAGameEvent() throws Exception {
        LrEventApi.postEvent(activity, 101);
        assertReport("/log/common", "uid=7", "app_id=3", "ld=9", "event=101", "text=null");
    }

    @Test
    public void uploadGameSendsTheMapAsText() throws Exception {
        new LogModel().uploadGame(activity, "102", Collections.<String, Object>singletonMap("level", 5));
        assertReport("/log/common", "event=102", "text={\"level\":5}");
    }

    @Test
    public void uploadAdReportsAnAdEvent() throws Exception {
        new LogModel().uploadAd(activity, 4, 2, "banner", "c1");
        // Arguments 4, 2, banner and c1 come back as event, platform, type and code_id on the ad
        // address.
        assertReport("/log/ad", "code_id=c1", "platform=2", "type=banner", "event=4");
    }

    @Test
    public void nothingIsSentForLowIdsOrMissingUidAppIdOrChannel() throws Exception {
        // Id 100 must send nothing; each row below then blanks uid, app id or channel in turn.
        LrEventApi.postEvent(activity, 100);
        for (String[] values : new String[][] {{"", "3", "9"}, {"7", "", "9"}, {"7", "3", ""}}) {
            SmallManager.getInstance().setUid(values[0]);
            SmallManager.getInstance().init(activity, values[1], values[2], "s3cret");
            LrEventApi.postEvent(activity, 101);
            new LogModel().uploadAd(activity, 4, 2, "banner", "c1");
        }
        // None of the seven calls above may have posted.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void getSignIsTheMd5OfTheSortedPairsAndSecret() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", 7);
        params.put("app_id", 3);
        // The digest is fixed, so any change to how getSign builds its input breaks this.
        assertEquals("0d476e8e79374175fbf31a6e8a295860", LogModel.getSign(params));
    }

    @Test
    public void getHttpErrorMsgPutsTheCodeInBrackets() {
        assertEquals("[404] Not Found", LogModel.getHttpErrorMsg(404, "Not Found"));
    }
}
