/*
 * Runs the SDK once end to end under Robolectric against StubServer, then prints the login data,
 * the order handed to the plugin and the masked shield text.
 */
package com.calvevia.sdk.example;

import android.app.Activity;
import com.calvevia.sdk.*;
import com.calvevia.sdk.stub.*;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        StubServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSdk.getInstance().init(game.getApplication());
        ChannelSdk.getInstance().initMainActivity(game);
        SdkFunction.login(game);
        System.out.println("login data: " + SdkFunction.getLoginData());
        SdkFunction.uploadRole(Collections.singletonMap("role_name", "hero"));
        SdkFunction.pay(Collections.singletonMap("amount", 600));
        // A one-element array is used because the lambda can only capture effectively final
        // locals.
        String[] shield = {null};
        SdkFunction.checkShield("no cheat here", text -> shield[0] = text);
        // Waits up to 500 rounds of 10 ms. The HTTP callbacks are posted to the main looper, which
        // runs them only when it is idled.
        for (int i = 0; i < 500 && (StubChannelPlugin.order == null || shield[0] == null); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(game.getMainLooper()).idle();
        }
        System.out.println("order: " + StubChannelPlugin.order + "\nshield: " + shield[0]);
    }
}
