/*
 * Exercises server choice from the main screen through ServerListActivity and, for a country with
 * several servers, NeServerListActivity. Robolectric does not pass results between these
 * activities by itself, so handBack hands a finished child's result code and intent to its parent,
 * innermost child first. The chosen server is checked on screen, in the stored vpn id and on a
 * newly built main screen. Other tests check the lock icon on paid rows and that backing out keeps
 * the server chosen at first launch.
 */
package com.garvirix.rolityvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import host.Host;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.strongswan.android.data.DBManager;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.models.VpnTable;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A first launch as the app does it: SplashScreen stores the servers, then opens the main screen. */
    private VpnActivity launch() throws Exception {
        return Host.<VpnActivity>startNext(Host.launchSplash()).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list whose text contains the given name. */
    private static View row(Activity activity, String name) {
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // The list is measured and laid out at a fixed 1080 by 1920 so the RecyclerView binds its
        // view holders; without a layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Matching uses contains, so a name is found even with text around it, and the first
            // matching row wins.
            if (((TextView) row.findViewById(R.id.country_name)).getText().toString().contains(name))
                return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the main screen's server row and starts the list it asks for (request 8224). */
    private static ServerListActivity openList(VpnActivity main) throws Exception {
        main.findViewById(R.id.select_server).performClick();
        // The click may start the list asynchronously, so this polls for up to 2 seconds before
        // reading the request.
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 2000);
        assertEquals(8224, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        return Host.<ServerListActivity>startNext(main).get();
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void handBack(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity result = shadowOf(child);
        // The result is delivered as the answer to the child's own starting intent.
        shadowOf(parent).receiveResult(child.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void choosesServersThroughBothScreens() throws Exception {
        VpnActivity main = launch();
        // After a first launch, Germany, the first free country, is the selected server.
        assertEquals("Germany", text(main, R.id.country_name));

        // the two-server country opens its own list; the chosen server is handed on to the main screen
        ServerListActivity list = openList(main);
        row(list, "United States").performClick();
        // A country with several servers opens its own list for result with request code 4112,
        // passing its servers as a Parceler-wrapped list under the VpnTable simple class name.
        ShadowActivity.IntentForResult sub = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(4112, sub.requestCode);
        ArrayList<VpnTable> servers = Parcels.unwrap(sub.intent.getParcelableExtra(VpnTable.class.getSimpleName()));
        assertEquals(2, servers.size());
        NeServerListActivity neList = Host.<NeServerListActivity>startNext(list).get();
        row(neList, "Dallas").performClick();
        handBack(list, neList);
        handBack(main, list);
        // The country list finishes with RESULT_OK once the sub-list hands back a server.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("United States", text(main, R.id.country_name));
        // The stored vpn id points to the Dallas row, whose sid is "3".
        VpnProfile chosen = DBManager.getInstance().getVpnTable(new PrefManager(main).getVpnId());
        assertEquals("3", chosen.getSid());
        // A newly built main screen shows the same country, so the choice outlives the activity.
        assertEquals("United States", text(Robolectric.buildActivity(VpnActivity.class).setup().get(),
                R.id.country_name));

        // the one-server free country is chosen with a tap
        list = openList(main);
        row(list, "Germany").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // A direct choice returns the server in a parcelable list under "vpnProfiles", and its
        // first entry is the Germany server with sid "1".
        ArrayList<VpnProfile> back = shadowOf(list).getResultIntent().getParcelableArrayListExtra("vpnProfiles");
        assertEquals("1", back.get(0).getSid());
        handBack(main, list);
        assertEquals("Germany", text(main, R.id.country_name));
        assertEquals("1", DBManager.getInstance().getVpnTable(new PrefManager(main).getVpnId()).getSid());
        assertEquals("Germany", text(Robolectric.buildActivity(VpnActivity.class).setup().get(),
                R.id.country_name));
    }

    @Test
    public void paidRowShowsLockOnlyToNonSubscribers() throws Exception {
        ServerListActivity list = openList(launch());
        ImageView lock = row(list, "Japan").findViewById(R.id.ic_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // The lock shows the ic_lock drawable, while a free row's lock has no drawable at all.
        assertEquals(R.drawable.ic_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) row(list, "Germany").findViewById(R.id.ic_lock)).getDrawable());

        // a subscriber, as the store reports at the next start
        host.billing.giveSubscription("monthly_subs");
        // A new launch is needed so the subscription state is read again before the list is built.
        list = openList(launch());
        assertEquals(View.GONE, row(list, "Japan").findViewById(R.id.ic_lock).getVisibility());
    }

    @Test
    public void backLeavesTheServerAsItWas() throws Exception {
        VpnActivity main = launch();
        ServerListActivity list = openList(main);
        row(list, "United States").performClick();
        NeServerListActivity neList = Host.<NeServerListActivity>startNext(list).get();
        // Backing out of the sub-list returns no server, so the country list stays open.
        neList.onBackPressed();
        handBack(list, neList);
        assertFalse(list.isFinishing());
        list.onBackPressed();
        handBack(main, list);
        // Backing out of the country list reports RESULT_CANCELED and keeps vpn id 1, the server
        // chosen at first launch.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals("Germany", text(main, R.id.country_name));
        assertEquals(1, new PrefManager(main).getVpnId());
    }
}
