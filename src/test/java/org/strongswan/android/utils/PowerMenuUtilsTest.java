package org.strongswan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.activity.VpnActivity;
import com.garvirix.rolityvpn.adapter.IconMenuAdapter;
import com.garvirix.rolityvpn.adapter.IconPowerMenuItem;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerMenuUtilsTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void tearDown() {
        // Stopping frees the API port, which the next test's Host.start binds again.
        host.stop();
    }

    @Test
    public void iconMenuShowsFourTitlesAndHandsOnTappedItem() {
        // setup runs the activity through create, start and resume, so ic_more exists to anchor
        // the menu.
        VpnActivity activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
        List<PowerMenuItem> tapped = new ArrayList<>();
        PowerMenu menu = PowerMenuUtils.getIconPowerMenu(activity, activity,
                (position, item) -> tapped.add(item));
        menu.showAsDropDown(activity.findViewById(R.id.ic_more));
        // Idling the main looper lets the popup's queued layout run, so the list has its rows
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(menu.isShowing());
        ListView list = menu.getMenuListView();
        String[] titles = {"someone@mail.example", "About Us", "Share", "Rate Us"};
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_power_menu_title);
            assertEquals(titles[i], title.getText().toString());
        }

        // Row 2 is Share; its click must reach the lambda exactly once, with the tapped item.
        list.getChildAt(2).performClick();
        assertEquals(1, tapped.size());
        assertEquals("Share", tapped.get(0).getTitle().toString());
    }

    @Test
    public void iconMenuRowShowsIconAndTitle() {
        Context context = RuntimeEnvironment.getApplication();
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_share);
        IconMenuAdapter adapter = new IconMenuAdapter();
        adapter.addItem(new IconPowerMenuItem(icon, "Share"));

        // A null convertView asks the adapter for a new row rather than a reused one.
        View row = adapter.getView(0, null, new FrameLayout(context));
        // assertSame requires the very Drawable given to the item, not a copy loaded again.
        assertSame(icon, ((ImageView) row.findViewById(R.id.item_icon)).getDrawable());
        assertEquals("Share", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
    }
}
