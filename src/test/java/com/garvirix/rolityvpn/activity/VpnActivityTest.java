/*
 * Drives the main screen's connect button and its ads against the host's API, billing and VPN
 * service. open() launches the splash screen so the servers are stored, lets a test adjust
 * preferences before the main screen is built, then runs pending main looper tasks. A connection
 * needs the user to allow the VPN in VpnProfileControlActivity, which allowVpn() acts out by
 * returning RESULT_OK to it; connect() then waits for the status to read Connected. Tests cover
 * connecting with live status reports, cancelling, paid servers with rewarded ads or a
 * subscription, auto-connect, the error retry countdown, and the banner and interstitial counts.
 */
package com.garvirix.rolityvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.strongswan.android.data.DBManager;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.data.models.VpnTable;
import org.strongswan.android.logic.VpnStateService;

@RunWith(RobolectricTestRunner.class)
public class VpnActivityTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void freeServerConnectsDisconnectsAndReconnectsWithLiveStatus() throws Exception {
        VpnActivity main = open(p -> { });
        assertEquals("Germany", text(main, R.id.country_name));
        assertEquals("Connect", text(main, R.id.vpn_progress));
        // Each state change reported by the VPN service appends the status and button texts, so
        // the whole sequence can be checked.
        List<String> seen = record(main);
        // The live status reports use the UUID of the row with id 1, the first free server.
        String uid = DBManager.getInstance().getVpnTable(1).getUUID();

        tap(main, R.id.connect_ly);
        connect(main);
        // Once connected, the app is expected to report status "1" for this server to the API.
        assertTrue(Host.waitFor(() -> "1".equals(host.api.liveStatus(uid, "1")), 5000));

        tap(main, R.id.connect_ly);
        // Waits until the four state changes since the listener was registered have all been
        // recorded.
        assertTrue(Host.waitFor(() -> seen.size() == 4, 5000));
        assertEquals(Arrays.asList("Connecting…|Cancel", "Connected|Disconnect",
                "Disconnecting…|Connect", "Not connected|Connect"), seen);
        // Disconnecting reports "0", and the connect and disconnect together make exactly two live
        // status calls.
        assertTrue(Host.waitFor(() -> "0".equals(host.api.liveStatus(uid, "1")), 5000));
        assertEquals(2, host.api.liveStatusCalls().size());

        tap(main, R.id.connect_ly); // Connect again
        connect(main);
    }

    @Test
    public void tapWhileConnectedDisconnectsWhenTheStoredServerIsGone() throws Exception {
        VpnActivity main = open(p -> { });
        tap(main, R.id.connect_ly);
        connect(main);
        // Points the stored server id at a missing row while the VPN stays connected.
        new PrefManager(main).setVpnId(99); // no stored row has this id
        VpnActivity reopened = Robolectric.buildActivity(VpnActivity.class).setup().get();
        // Runs pending main looper work so the reopened screen shows the connected state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", text(reopened, R.id.vpn_status));
        // A tap must still disconnect even though the stored server cannot be found.
        tap(reopened, R.id.connect_ly);
        assertTrue(Host.waitFor(() -> text(reopened, R.id.vpn_status).equals("Not connected"), 5000));
    }

    @Test
    public void tapWhileConnectingCancelsAndNextTapConnects() throws Exception {
        VpnActivity main = open(p -> { });
        tap(main, R.id.connect_ly);
        // Once the user allows the VPN, the state reads Connecting and the button offers Cancel.
        allowVpn(main);
        assertEquals("Connecting…", text(main, R.id.vpn_status));
        assertEquals("Cancel", text(main, R.id.vpn_progress));
        tap(main, R.id.connect_ly);
        assertTrue(Host.waitFor(() -> text(main, R.id.vpn_status).equals("Not connected"), 5000));
        assertEquals("Connect", text(main, R.id.vpn_progress));
        tap(main, R.id.connect_ly);
        connect(main);
    }

    @Test
    public void paidServerRewardDialogNoOpensSubscriptionYesPlaysAdAndConnects() throws Exception {
        // The paid server is selected before the main screen is built.
        VpnActivity main = open(p -> p.setVpnId(paidId()));
        tap(main, R.id.connect_ly);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to use this premium VPN server?", text(dialog, R.id.description));
        // Declining the rewarded-ad offer opens the subscription screen.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertStarted(main, SubscriptionActivity.class);

        tap(main, R.id.connect_ly);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Accepting plays the ad, after which the main screen starts the VPN control activity, and
        // one reward video is counted.
        assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        connect(main);
        assertEquals(1, new PrefManager(main).getInt("reward_video_count"));
    }

    @Test
    public void paidServerAtRewardLimitShowsLimitThenSubscription() throws Exception {
        // With a reward limit of 0, accepting shows the limit notice instead of an ad, starts
        // nothing until its OK, and counts no video.
        host.api.setAd("count_at_reward_ad_display", 0);
        VpnActivity main = open(p -> p.setVpnId(paidId()));
        tap(main, R.id.connect_ly);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("You are reached to limit maximum ads watch limit.", text(limit, R.id.description));
        assertNull(shadowOf(main).peekNextStartedActivity());
        limit.findViewById(R.id.btn_ok).performClick();
        assertStarted(main, SubscriptionActivity.class);
        assertEquals(0, new PrefManager(main).getInt("reward_video_count"));
    }

    @Test
    public void paidServerWithRewardedAdsOffOpensSubscription() throws Exception {
        // With rewarded ads off, a paid server skips the dialog and goes straight to the
        // subscription screen.
        host.api.setAd("is_reward_ads_enable", 0);
        VpnActivity main = open(p -> p.setVpnId(paidId()));
        tap(main, R.id.connect_ly);
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(main, SubscriptionActivity.class);
    }

    @Test
    public void subscriberConnectsPaidServerAtOnceWithoutBanner() throws Exception {
        host.billing.giveSubscription("monthly_subs");
        VpnActivity main = open(p -> p.setVpnId(paidId()));
        // A subscriber gets no banner and connects to a paid server without any dialog.
        assertEquals(View.GONE, main.findViewById(R.id.ad_view).getVisibility());
        tap(main, R.id.connect_ly);
        connect(main);
    }

    @Test
    public void autoConnectConnectsFreeServerWhenMainScreenOpens() throws Exception {
        // With auto-connect on, the connection starts as soon as the main screen opens, with no
        // tap.
        VpnActivity main = open(p -> p.setAutoConnect(true));
        connect(main);
        assertEquals("Germany", text(main, R.id.country_name));
    }

    @Test
    public void errorShowsErrorColourAndRetryCountdown() throws Exception {
        VpnActivity main = open(p -> { });
        // Connects the service directly with a profile that is expected to fail, then waits until
        // it leaves NO_ERROR.
        host.vpnService.connect(new VpnProfile("no-gateway", "Nowhere", "9", "de.png", "0"));
        assertTrue(Host.waitFor(() -> host.vpnService.getErrorState() != VpnStateService.ErrorState.NO_ERROR, 5000));
        TextView state = main.findViewById(R.id.vpn_status);
        // The countdown starts at 10 seconds; advancing the main looper by 9 seconds leaves 1,
        // shown in the singular.
        assertEquals("Retry in 10 seconds", state.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.error_text), state.getCurrentTextColor());
        assertEquals("Cancel", text(main, R.id.vpn_progress));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Retry in 1 second", state.getText().toString());
    }

    @Test
    public void bannerAndInterstitialOnceCountsPassed() throws Exception {
        VpnActivity main = open(p -> { });
        // With the default ad settings the banner is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
        PrefManager prefs = new PrefManager(main);
        // The first three settings taps open settings at once and raise the click count to 3.
        for (int i = 1; i <= 3; i++) {
            tap(main, R.id.ic_settings);
            assertStarted(main, SettingActivity.class);
            assertEquals(i, prefs.getClickCount());
        }
        tap(main, R.id.ic_settings); // click count 3 > count_at_ad_display 2: the interstitial shows
        // The interstitial holds back the settings screen: nothing starts at first, settings opens
        // after the ad, and the click count resets to 0.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        assertStarted(main, SettingActivity.class);
        assertEquals(0, prefs.getClickCount());
    }

    @Test
    public void noBannerNorInterstitialBeforeCountsPassed() throws Exception {
        // With both launch thresholds set to 1, this first launch shows no banner, and taps open
        // settings directly with the click count staying 0.
        host.api.setAd("banner_app_launch_count", 1);
        host.api.setAd("interstitial_app_launch_count", 1);
        VpnActivity main = open(p -> { });
        assertEquals(View.GONE, main.findViewById(R.id.ad_view).getVisibility());
        for (int i = 0; i < 4; i++) {
            tap(main, R.id.ic_settings);
            assertStarted(main, SettingActivity.class);
        }
        assertEquals(0, new PrefManager(main).getClickCount());
    }

    /** A first launch through SplashScreen; {@code before} runs once the servers are stored. */
    private VpnActivity open(Consumer<PrefManager> before) throws Exception {
        SplashScreen splash = Host.launchSplash();
        // Runs after the splash has stored the servers but before the main screen is built, so the
        // main screen reads these preference changes when it is created.
        before.accept(new PrefManager(splash));
        VpnActivity main = Host.<VpnActivity>startNext(splash).get();
        // Runs pending main looper tasks so startup work has finished before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static int paidId() {
        // Returns the id of the first stored row whose is_paid is "1".
        for (KeyTable group : DBManager.getInstance().getAllNoteGroups())
            for (VpnTable row : group.vpnTables)
                if ("1".equals(row.is_paid))
                    return row.id;
        throw new AssertionError("no paid server stored");
    }

    private List<String> record(VpnActivity main) {
        List<String> seen = new ArrayList<>();
        host.vpnService.registerListener(() ->
                seen.add(text(main, R.id.vpn_status) + "|" + text(main, R.id.vpn_progress)));
        return seen;
    }

    /** Runs the VpnProfileControlActivity that the main screen started; the user allows the VPN. */
    private static void allowVpn(VpnActivity main) throws Exception {
        assertEquals("org.strongswan.android.ui.VpnProfileControlActivity",
                shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        Activity control = Host.startNext(main).get();
        // Answering the control activity's own next started activity with RESULT_OK is taken as
        // the user allowing the VPN, after which the control activity finishes.
        shadowOf(control).receiveResult(shadowOf(control).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(control.isFinishing());
    }

    private static void connect(VpnActivity main) throws Exception {
        allowVpn(main);
        assertTrue(Host.waitFor(() -> text(main, R.id.vpn_status).equals("Connected"), 5000));
        // In the connected state the button offers Disconnect.
        assertEquals("Disconnect", text(main, R.id.vpn_progress));
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
