/*
 * Checks what SplashScreen does at launch: when it loads the servers into DBManager, how it
 * reports API failures in a dialog, and how it sets the subscription flag from billing. Tests
 * steer it by writing preferences before launch, such as the time of the last load, or by stopping
 * or restarting the host. launch() builds a new splash each time, and the waits poll for up to ten
 * seconds.
 */
package com.garvirix.rolityvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.strongswan.android.data.DBManager;
import org.strongswan.android.data.models.KeyTable;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private Host host;
    private PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        prefs = new PrefManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private static boolean opensMain(SplashScreen splash) {
        // Opening the main screen shows up as the next started activity; this polls for up to ten
        // seconds.
        return Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
    }

    private static List<String> countries() {
        List<String> names = new ArrayList<>();
        // Country names, in the order DBManager returns the groups.
        for (KeyTable group : DBManager.getInstance().getAllNoteGroups()) {
            names.add(group.key_name);
        }
        return names;
    }

    private static Dialog shownDialog() {
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void setLastLoad(long millisAgo) {
        // Marks an earlier launch and stores its time, formatted as dd-MM-yyyy HH:mm:ss, the given
        // milliseconds before now; for example, 60 * 60 * 1000 is one hour ago.
        prefs.setFirstTimeLaunch(true);
        prefs.setFirstDate(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - millisAgo)));
    }

    @Test
    public void firstLaunch_storesServersFreeCountriesFirstAndOpensMain() throws Exception {
        SplashScreen splash = launch();
        assertTrue(opensMain(splash));

        // Free countries come before the paid one, and the second group, the United States, holds
        // two servers.
        assertEquals(Arrays.asList("Germany", "United States", "Japan"), countries());
        assertEquals(2, DBManager.getInstance().getAllNoteGroups().get(1).vpnTables.size());
        // The reward-ad limit of 3 is expected to be saved from the API's ad settings, and the
        // first-launch flag set.
        assertEquals(3, prefs.getInt("count_at_reward_ad_display"));
        assertTrue(prefs.isFirstTimeLaunch());

        VpnActivity main = Host.<VpnActivity>startNext(splash).get();
        assertEquals("Germany", ((TextView) main.findViewById(R.id.country_name)).getText().toString());
    }

    @Test
    public void wrongApiKey_showsNoticeWithServerMessage() throws Exception {
        host.stop();
        // A host started with another key refuses the app's key, and its message is expected to
        // reach the notice dialog.
        host = Host.start("another-key");
        SplashScreen splash = launch();

        Dialog dialog = shownDialog();
        assertEquals("Notice", text(dialog, R.id.title));
        assertEquals("Invalid api key", text(dialog, R.id.description));
        // Nothing is stored and the main screen never opens on this path.
        assertTrue(countries().isEmpty());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void apiDown_showsErrorDialog() {
        host.stop();
        SplashScreen splash = launch();

        Dialog dialog = shownDialog();
        assertEquals(splash.getString(R.string.state_error), text(dialog, R.id.title));
        assertEquals(splash.getString(R.string.something_went_wrong), text(dialog, R.id.description));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void sameDayLaunch_opensMainWithoutRequest() {
        // One hour since the last load counts as the same day, so the splash is expected to skip
        // the request.
        setLastLoad(60 * 60 * 1000);
        host.stop(); // a request would now end in the error dialog
        assertTrue(opensMain(launch()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dayLaterLaunch_loadsAgainAndResetsRewardCount() {
        // 25 hours since the last load is more than a day, so the servers load again and the
        // reward video count goes back from 4 to 0.
        setLastLoad(25 * 60 * 60 * 1000);
        prefs.putInt("reward_video_count", 4);
        assertTrue(opensMain(launch()));
        assertEquals(3, countries().size());
        assertEquals(0, prefs.getInt("reward_video_count"));
    }

    @Test
    public void billingAnswer_setsSubscriptionFlag() {
        prefs.setSubscription(true);
        launch();
        // With no subscription on the billing host, a stored true flag is expected to be cleared.
        assertTrue(Host.waitFor(() -> !prefs.isSubscribedUser(), 10000));

        // After the billing host reports a monthly subscription, a new launch is expected to set
        // the flag.
        host.billing.giveSubscription("monthly_subs");
        launch();
        assertTrue(Host.waitFor(prefs::isSubscribedUser, 10000));
    }
}
