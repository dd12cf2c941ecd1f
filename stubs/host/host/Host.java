// The host side for Robolectric (the device and the store here): starts the API stand-in, binds the
// app's VpnStateService and the billing stand-in, and starts the activities that the app asks for.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.activity.SplashScreen;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.strongswan.android.logic.StrongSwanApplication;
import org.strongswan.android.logic.VpnStateService;

public final class Host {
    public final ApiServer api;
    public final BillingStandIn billing = new BillingStandIn();
    public final VpnStateService vpnService;

    private Host(ApiServer api) {
        this.api = api;
        Application app = RuntimeEnvironment.getApplication();
        vpnService = Robolectric.setupService(VpnStateService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), vpnService.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BillingStandIn.bindIntent(),
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
    }

    /**
     * Starts the API stand-in on the port of the app's api_base_url setting, accepting the app's key.
     */
    public static Host start() throws IOException {
        return start(StrongSwanApplication.appKey);
    }

    /**
     * As start(), but the API stand-in accepts only this api_key.
     */
    public static Host start(String apiKey) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        int port = android.net.Uri.parse(app.getString(R.string.api_base_url)).getPort();
        ApiServer api = new ApiServer(port, apiKey);
        api.start();
        return new Host(api);
    }

    public void stop() {
        api.stop();
    }

    /**
     * Runs the main looper until the condition holds; background work (HTTP calls, timers) goes on.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Launches SplashScreen as a user would and waits until it asks for the main screen.
     */
    public static SplashScreen launchSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        if (!waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000)) {
            throw new AssertionError("SplashScreen did not open the main screen");
        }
        return splash;
    }

    /**
     * Starts the activity that {@code from} asked for last, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
