/*
 * Robolectric tests that drive SdkFunction and ChannelSdk against StubServer and
 * StubChannelPlugin. They check two records: the plugin's calls list and the request bodies the
 * server keeps per action. Each test starts from a fresh init with calls cleared and statics
 * reset. Requests finish asynchronously, so checks on them go through await.
 */
package com.calvevia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.*;
import android.provider.Settings;
import android.webkit.WebView;
import com.calvevia.sdk.annoucement.AnnoucementActivity;
import com.calvevia.sdk.cancellation.*;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.customer.CustomerManager;
import com.calvevia.sdk.forum.ForumManager;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.stub.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    // unique per test: requests in flight from other tests don't count
    String deviceId = "device" + System.nanoTime();
    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    ChannelSdk sdk = new ChannelSdk();
    /**
     * This is a shared static list, so startSdk clears it before each test.
     */
    List<String> calls = StubChannelPlugin.calls;

    @Before
    public void startSdk() throws Exception {
        StubServer.start();
        calls.clear();
        // Private statics of ChannelSdk and SdkFunction are reset by reflection because static
        // state carries over between tests.
        setStatic(ChannelSdk.class, "isActive", false);
        elapse();
        sdk.init(game.getApplication());
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // as if the 3000 ms login interval had passed
    static void elapse() throws Exception {
        setStatic(SdkFunction.class, "lastTime", 0L);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all. Each round idles the
     * main looper so posted HttpManager callbacks run, then the condition is asserted.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Counts the stored bodies of one action whose JSON text contains every part, each turned to a
     * string. For example, sent("order", id) counts order requests that mention id. An action
     * never seen counts 0.
     */
    static long sent(String action, Object... parts) {
        return StubServer.received.getOrDefault(action, Collections.emptyList()).stream()
                .filter(body -> Arrays.stream(parts).allMatch(part -> body.toString().contains(part + ""))).count();
    }

    long points(String event) {
        // The event name is quoted so it must match a whole JSON string value, and the per-test
        // device id keeps other tests' points out.
        return sent("point", "\"" + event + "\"", deviceId);
    }

    void startGame() {
        // Stores the Android ID before initMainActivity reads it. In the test that sets deviceId
        // to null, the stored value is null.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        sdk.initMainActivity(game);
    }

    @Test
    public void initLoadsConfigAndCreatesPluginOnce() throws Exception {
        // The test config has debug on. The repeated init below must keep the same plugin and a
        // single initApplication, and the two-argument init then overrides the shared debug flag.
        assertTrue(sdk.isDebug());
        Object plugin = ChannelSdkManager.getPlugin();
        sdk.init(game.getApplication());
        assertSame(plugin, ChannelSdkManager.getPlugin());
        assertEquals("[initApplication]", calls.toString());
        assertEquals("stub", SdkFunction.getChannelName());
        new ChannelSdk().init(game.getApplication(), false);
        assertFalse(Configurationer.getInstance().isDebug());
    }

    @Test
    public void initMainActivityShowsAnnouncementAndReportsOnce() throws Exception {
        // Set before startGame. The assertions below expect the SDK's crash handler to chain to
        // this one, which records the message in calls.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> calls.add(throwable.getMessage()));
        startGame();
        AnnoucementActivity announcement = Robolectric.buildActivity(AnnoucementActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        announcement.findViewById(R.id.jiuwan_bt_agreement_ok).performClick();
        assertTrue(announcement.isFinishing());
        assertSame(game, ChannelSdkManager.getInstance().getTopContext());
        // The init point is matched by device id, model and release together, since it is the only
        // point carrying all three.
        await(() -> points("active") == 1 && sent("point", deviceId, Build.MODEL, Build.VERSION.RELEASE) == 1);
        // A second initMainActivity sends init again but must not send a second active point.
        sdk.initMainActivity(game);
        await(() -> points("init") == 2);
        assertEquals(1, points("active"));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException(deviceId);
        });
        worker.start();
        worker.join();
        assertTrue(calls.contains(deviceId));
        // The stack string contains the exception's toString, class name then message, which this
        // substring matches.
        await(() -> sent("point", "crash", "IllegalStateException: " + deviceId) > 0);
    }

    @Test
    public void activeWaitsThreeSecondsWithoutDeviceId() throws Exception {
        // Without an Android ID, an init point is expected at once, and an active point only after
        // the looper advances 3000 ms.
        deviceId = null;
        startGame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        await(() -> points("init") == 1);
        assertEquals(0, points("active"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        await(() -> points("active") == 1);
    }

    @Test
    public void loginAndSwitchShareIntervalAndSwitchHoldsLock() throws Exception {
        startGame();
        SdkFunction.login(game);
        assertNotNull(SdkFunction.getLoginData().get("token"));
        // This is a second login within the interval. The expected list has only one plain login,
        // so this call is dropped.
        SdkFunction.login();
        elapse();
        SdkFunction.login(SdkFunction.LOGIN_ACTION_SWITCH);
        SdkFunction.accountSwitch(game);
        elapse();
        SdkFunction.accountSwitch(game);
        elapse();
        SdkFunction.accountSwitch(game);
        SdkFunction.releaseLoginLock();
        elapse();
        SdkFunction.accountSwitch(game);
        SdkFunction.accountSwitch();
        // Five accountSwitch calls are made but only three reach the plugin, so the shared
        // interval and the login lock together hold back two.
        assertEquals("[initApplication, initActivity, login, login:1, accountSwitch, accountSwitch, accountSwitch]",
                calls.toString());
        assertTrue(SdkFunction.isSupportAccountSwitch());
    }

    @Test
    public void channelCallsReachThePlugin() throws Exception {
        SdkFunction.login(game);
        assertEquals("{channel=stub, uid=" + SdkFunction.getLoginData().get("uid") + "}", SdkFunction.getIdentity() + "");
        SdkFunction.logout();
        assertTrue(SdkFunction.getLoginData().isEmpty());
        SdkFunction.realNameVerify(verified -> calls.add("verified " + verified));
        assertFalse(SdkFunction.isNeedJump());
        SdkFunction.jumpLeisureSubject();
        SdkFunction.startCustomService();
        assertTrue(SdkFunction.isChannelExit());
        SdkFunction.exit(() -> calls.add("confirmed"));
        assertEquals("[initApplication, login, getIdentityInfo, logout, verifyRealName, verified false, isNeedJump, "
                + "jumpLeisureSubject, startCustomService, onExit, confirmed]", calls.toString());
    }

    @Test
    public void serverJobsSendTheirFieldsAndHandBackAnswers() throws Exception {
        SdkFunction.pay(Collections.singletonMap("product", deviceId));
        SdkFunction.uploadRole(Collections.singletonMap("role_name", deviceId));
        SdkFunction.uploadPoint(new JSONObject().put("event", "level_up").put("device_id", deviceId));
        SdkFunction.checkShield("no cheat here", calls::add);
        SdkFunction.login(game);
        StubServer.unread.put(SdkFunction.getLoginData().get("uid") + "", 7);
        SdkFunction.getBBSNum(num -> calls.add("unread " + num));
        // The server masks each banned word with stars of the same length, so "cheat" comes back
        // as five stars.
        await(() -> calls.containsAll(Arrays.asList("pay", "no ***** here", "unread 7")) && points("level_up") == 1
                && sent("role", deviceId) == 1);
        assertEquals(1, sent("order", deviceId, "\"game_id\":\"1001\"", "\"channel\":\"stub\""));
        // passPayInfo is recorded synchronously by pay, ahead of login. The plugin's pay call
        // arrives later, once the order reply is back.
        assertEquals("[initApplication, passPayInfo, login]", calls.subList(0, 3) + "");
        assertFalse(StubChannelPlugin.order.getString("order_id").isEmpty());
    }

    @Test
    public void pagesOpenWithTheirParameters() throws Exception {
        SdkFunction.login(game);
        SdkFunction.openForum(game);
        assertEquals(ForumManager.url + "?uid=" + SdkFunction.getLoginData().get("uid") + "&game_id=1001",
                shadowOf(game).getNextStartedActivity().getDataString());
        String chat = SdkFunction.startChatting(game, "u", "s", "r");
        assertEquals(CustomerManager.url + "?uid=u&server_id=s&role_id=r&game_id=1001", chat);
        SdkFunction.startChatWeb(game, "u", "s", "r");
        assertEquals(chat, shadowOf(game).getNextStartedActivity().getDataString());

        // The ampersand in role_name is expected to be percent-encoded as %26 in the page URL, and
        // keys absent from the JSON appear as the text null.
        SdkFunction.openCancellation(game, new JSONObject("{\"uid\":\"u\",\"level\":30,\"role_name\":\"A&B\"}"));
        CancellationActivity page = Robolectric.buildActivity(CancellationActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.forum_view);
        assertEquals(CancellationActivity.url + "?uid=u&role_name=A%26B&level=30&server_id=null&server_name=null"
                + "&game_id=1001&channel=stub&extend=null", shadowOf(web).getLastLoadedUrl());
        ((AndroidInterfaceWeb) shadowOf(web).getJavascriptInterface("logoutWebview")).logout();
        // Calling logout through the object the page registered as logoutWebview must finish the
        // page, empty the list and clear the login data.
        assertTrue(page.isFinishing() && CancellationManager.list.isEmpty() && SdkFunction.getLoginData().isEmpty());
    }
}
