/*
 * Runs the app under Robolectric next to a local HTTPS server that serves an ad list file and icon
 * files and records click reports, and checks what ADUtil and AdImageLoader make of them. Before
 * each test the list is rewritten with three entries of version 1 and a new MainActivity is
 * started, whose refresh runs on other threads. The tests then poll the "setting" preferences
 * until the adNversion keys reach the expected value. The cases are the stored packages and icons,
 * a second refresh with one malformed line and one unchanged version, and the ad buttons' market
 * intents and click reports.
 */
package uoff.game.monkey.run;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import adserver.AdServer;

/**
 * The ad list refresh and the cross-promotion clicks against the ad server stand-in on this
 * machine, over HTTPS only (the hosts file in surefire's argLine points api1.adserver.example at
 * 127.0.0.1, and its trust store holds the stand-in's certificate).
 */
@RunWith(RobolectricTestRunner.class)
// the server is set up on the JDK's TLS before Robolectric would put Conscrypt first, which then
// breaks its handshakes: the app's side keeps to the JDK's TLS as well
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ADUtilTest {

    static {
        // Runs when the class loads, before any test starts MainActivity, so libGDX does not try
        // to load its native library on the test JVM.
        GdxNativesLoader.disableNativesLoading = true;
    }

    /**
     * The order follows the list file, so PACKAGES[i] is the package of entry i + 1.
     */
    private static final String[] PACKAGES = {"com.example.one", "com.example.two", "com.example.three"};
    /**
     * The folder the server serves icons from; assertIcon compares each saved icon with its file
     * here.
     */
    private static final File ICONS = new File("stubs/adserver/adicons");

    /**
     * The list file lives in a folder the rule deletes after the class. The server reads the file
     * again at each request, so a test can rewrite it between refreshes.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static File list;
    // one server for the class: a connection kept alive to a stopped one would be reset
    private static AdServer server;
    private SharedPreferences setting;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        list = tmp.newFile("showad1.txt");
        // 443 is the default port of https URLs.
        server = new AdServer(list, ICONS, 443);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startTheAppBesideTheServer() throws Exception {
        // Rewritten before every test because refreshDownloadsOnlyNewerIconsAndSkipsBadLines
        // changes it.
        write(list, "ad1:com.example.one:1\nad2:com.example.two:1\nad3:com.example.three:1\n");
        setting = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // setup() takes the activity through its start-up, which begins the refresh the loop below
        // waits for.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for all three versions keeps a start-up refresh that is still running from
        // overwriting what a test writes next.
        for (int i = 1; i <= 3; i++) {
            awaitVersion("ad" + i + "version", 1);
        }
    }

    @Test
    public void startRefreshStoresTheListedAdsAndSavesTheirIcons() throws Exception {
        // ADUtil's static fields hold the packages read from the list, in list order.
        assertEquals(PACKAGES[0], ADUtil.ad1);
        assertEquals(PACKAGES[1], ADUtil.ad2);
        assertEquals(PACKAGES[2], ADUtil.ad3);
        for (int i = 0; i < 3; i++) {
            assertEquals(PACKAGES[i], setting.getString("ad" + (i + 1), null));
            assertEquals(1, setting.getInt("ad" + (i + 1) + "version", 0));
            assertIcon(PACKAGES[i]);
        }
    }

    @Test
    public void refreshDownloadsOnlyNewerIconsAndSkipsBadLines() throws Exception {
        // Known old bytes are planted so a skipped download shows: such a file keeps them.
        byte[] old = "old icon".getBytes("UTF-8");
        for (String pn : PACKAGES) {
            write(new File(AdImageLoader.getImagePath(pn)), old);
        }
        // ad1 keeps version 1, ad2 has no version field, and ad3 rises to 2, so only ad3's icon
        // should be fetched again.
        write(list, "ad1:com.example.one:1\nad2:com.example.other\nad3:com.example.three:2\n");

        ADUtil.loadConfig(activity);
        // ad3 comes last: its new version is stored once ad1 and ad2 have been decided
        awaitVersion("ad3version", 2);

        // The malformed line leaves ad2 as the first refresh set it.
        assertEquals(PACKAGES[1], ADUtil.ad2);
        assertArrayEquals(old, read(AdImageLoader.getImagePath(PACKAGES[0])));
        assertArrayEquals(old, read(AdImageLoader.getImagePath(PACKAGES[1])));
        assertIcon(PACKAGES[2]);
    }

    @Test
    public void adButtonsOpenThePromotedMarketPageAndReportTheClick() throws Exception {
        activity.ad1();
        assertOpensMarket(PACKAGES[0]);
        activity.ad2();
        assertOpensMarket(PACKAGES[1]);
        activity.ad3();
        assertOpensMarket(PACKAGES[2]);

        // Click reports are sent on other threads, so the server's recorded queries are polled for
        // each package, matched on the end of the query.
        for (final String pn : PACKAGES) {
            await(new Callable<Boolean>() {
                public Boolean call() {
                    for (String click : server.clicks()) {
                        if (click.endsWith("&ad=" + pn)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void assertOpensMarket(String pn) {
        // getNextStartedActivity returns the oldest intent not yet taken, so the checks must
        // follow the order of the button calls.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pn, intent.getDataString());
    }

    private void assertIcon(String pn) throws Exception {
        // The server's copy is named by getImageName plus ".png" in the icon folder.
        assertArrayEquals(read(new File(ICONS, AdImageLoader.getImageName(pn) + ".png").getPath()),
                read(AdImageLoader.getImagePath(pn)));
    }

    private void awaitVersion(final String key, final int version) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return setting.getInt(key, 0) == version;
            }
        });
    }

    /** Polls the threads ADUtil and AdImageLoader start, for ten seconds at most. */
    private static void await(Callable<Boolean> done) throws Exception {
        // 200 tries of 50 ms; the call after the loop makes a timeout fail the test instead of
        // passing unnoticed.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    private static byte[] read(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    private static void write(File file, String text) throws Exception {
        write(file, text.getBytes("UTF-8"));
    }

    private static void write(File file, byte[] bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }
}
