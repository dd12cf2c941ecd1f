// The README's start: runs the app in Robolectric (its host here) with the stand-ins, from the
// launcher activity until the main screen shows. Not part of the test suite.
package host;

import android.widget.TextView;

import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.activity.SplashScreen;
import com.garvirix.rolityvpn.activity.VpnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = Host.start();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("[start] SplashScreen launched, loading the server list");
        if (!Host.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 15000)) {
            System.out.println("[start] the main screen did not open");
            host.stop();
            return;
        }
        VpnActivity main = Host.<VpnActivity>startNext(splash).get();
        Host.waitFor(() -> false, 300);
        System.out.println("[start] main screen: server '" + text(main, R.id.country_name)
                + "', button '" + text(main, R.id.vpn_progress) + "', state '" + text(main, R.id.vpn_status) + "'");
        host.stop();
    }

    private static String text(VpnActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
