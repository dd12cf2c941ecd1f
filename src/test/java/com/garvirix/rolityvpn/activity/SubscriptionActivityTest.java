/*
 * Checks the subscription screen against the billing host: the two plan prices once billing has
 * initialised, a purchase that fails, and what an existing subscriber is offered. open() keeps the
 * dialog that is showing when the screen starts, so a test can show it again and see whether the
 * screen closes it.
 */
package com.garvirix.rolityvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import java.util.ArrayList;
import java.util.Collections;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private Host host;
    private SubscriptionActivity screen;
    private Dialog loading;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // opens the screen and waits until billing has initialised and the loading dialog is closed
    private void open() {
        screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // The latest dialog right after setup is taken to be the screen's loading dialog.
        loading = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> !loading.isShowing(), 10000));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opens_showingBothPlans() {
        open();
        // The plan descriptions end with a trailing space.
        assertEquals("Monthly plan ", text(R.id.tv_month_desc));
        assertEquals("$4.99", text(R.id.tv_month_price));
        assertEquals("Yearly plan ", text(R.id.tv_year_desc));
        assertEquals("$29.99", text(R.id.tv_year_price));
    }

    @Test
    public void unpaidTap_endsInBillingErrorThatCountsCancel() {
        open();
        loading.show(); // the screen's loading dialog, up again while the purchase runs
        screen.findViewById(R.id.month_ll).performClick();

        // The billing host records purchase requests as text; an unpaid tap ends in a billing
        // error that adds one to the payment cancel count and closes the loading dialog.
        assertEquals(Collections.singletonList("buy monthly_subs"), host.billing.buyRequests());
        assertEquals(1, new PrefManager(screen).getPaymentCancelTime());
        assertFalse(loading.isShowing());
    }

    @Test
    public void subscribed_samePlanSaysBought_otherPlanUpdates() {
        host.billing.giveSubscription("monthly_subs");
        open();

        // A subscriber tapping the plan they already have gets a separate dialog with the
        // already_purchased text, and no purchase request is made.
        screen.findViewById(R.id.month_ll).performClick();
        Dialog bought = ShadowDialog.getLatestDialog();
        assertNotSame(loading, bought);
        assertTrue(bought.isShowing());
        ArrayList<View> found = new ArrayList<>();
        bought.getWindow().getDecorView().findViewsWithText(found,
                screen.getString(R.string.already_purchased), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(host.billing.buyRequests().isEmpty());

        screen.findViewById(R.id.year_ll).performClick();
        // Tapping the other plan asks to replace the current subscription with it.
        assertEquals(Collections.singletonList("replace yearly_subs <- monthly_subs"), host.billing.buyRequests());
    }
}
