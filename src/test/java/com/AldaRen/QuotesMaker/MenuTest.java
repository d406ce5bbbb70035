/*
 * Robolectric tests cover the splash delay, the catalogue fetch with its cache fallback, the menu
 * buttons, the drawer, the exit dialog, the tutorial and the settings screen. The class also holds
 * static helpers that GalleryTest and PickStatusTest import: waitFor, idle, touch, tap, startMenu
 * and names. Delayed main-looper tasks run only when a test advances the looper clock through idle
 * or idleFor. Network work runs in the background, so waitFor mixes real sleeps with looper time.
 * startMenu runs the splash for two seconds, builds the menu from the intent the splash starts,
 * and waits until GlobalApplication holds a catalogue.
 */
package com.AldaRen.QuotesMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.ui.activity.IntroActivity;
import com.AldaRen.QuotesMaker.ui.activity.LoadingActivity;
import com.AldaRen.QuotesMaker.ui.activity.MenuActivityNative;
import com.AldaRen.QuotesMaker.ui.activity.PhotoGalleryActivity;
import com.AldaRen.QuotesMaker.ui.activity.PickTextStatusActivity;
import com.AldaRen.QuotesMaker.ui.activity.SettingActivity;
import com.AldaRen.QuotesMaker.ui.activity.StatusOnlineActivity;
import com.AldaRen.QuotesMaker.ui.fragment.IntroFragment;
import com.bazooka.networklibs.NetworkConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mylibsutil.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash, the catalogue, the menu with its drawer and exit, the tutorial, the settings. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() {
        // Called before every test in this class.
        TestContent.start();
    }

    // ---- helpers shared with the other tests

    static void waitFor(BooleanSupplier condition) {
        // Each round sleeps 50 ms of real time, so background threads can finish, then advances
        // the looper 50 ms so their posted results run; 100 rounds give the 5 s named in the
        // failure message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption during the sleep is turned into a test failure.
                throw new AssertionError(e);
            }
            idle(50);
        }
        // The condition is checked once more after the loop, so a condition that becomes true in
        // the last round still passes.
        assertTrue("condition not met in 5 s", condition.getAsBoolean());
    }

    /** Runs what the main looper has due within the next ms milliseconds. */
    static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due by then; with 0 it runs
        // only the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a raw MotionEvent straight to the view, which bypasses performClick; PickStatusTest
     * uses this for a view that reacts to touches only.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Events from obtain come from a pool, so each one is recycled after dispatch.
        event.recycle();
    }

    /** A finger down and up in the middle of a view. */
    static void tap(View view) {
        // The center of the view: for a 100x40 view that is (50, 20).
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        // Gives the handlers posted by the touch 50 ms of looper time to run.
        idle(50);
    }

    static GlobalApplication app() {
        // The cast fails with ClassCastException unless the test application is a
        // GlobalApplication.
        return (GlobalApplication) RuntimeEnvironment.getApplication();
    }

    /** The launcher's splash, then the menu it opens, with the catalogue loaded from the content server. */
    static MenuActivityNative startMenu() {
        // a user who allowed the storage permissions the menu asks for
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built with no intent, as a launcher would start it.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Two seconds is the splash delay that splashOpensMenuAfterTwoSecondsAndIgnoresBack pins
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toMenu = shadowOf(splash).getNextStartedActivity();
        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class, toMenu).setup().get();
        // Waits until the catalogue is set, whether it came from the server or from the
        // STATUS_DATA cache.
        waitFor(() -> app().getListStatusText() != null);
        return menu;
    }

    /** Taps a view of the activity and answers the activity it started. */
    static Intent tap(Activity activity, int id) {
        // After the click the whole looper is drained, and the next started intent is returned, or
        // null if the click started nothing.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reduces categories to their names so that they can be compared with List.of.
     */
    static List<String> names(List<ListStatusText> categories) {
        List<String> names = new ArrayList<>();
        for (ListStatusText c : categories) {
            names.add(c.getName());
        }
        return names;
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the application sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void splashOpensMenuAfterTwoSecondsAndIgnoresBack() {
        // The back press comes before any time passes; 1900 ms later nothing has started and the
        // splash is still open, so the press was ignored.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 100 ms brings the total to 2000 ms and the menu starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivityNative.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the check only passes if false was put into the
        // intent explicitly.
        assertFalse(next.getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashWaitsOnly800ms() {
        // Called before the splash is built, so it already sees no network when it chooses its
        // delay.
        offline();
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void menuFetchesCatalogueAndCachesIt() {
        startMenu();
        // The server's catalogue is expected to hold Life and Love, plus a catch-all category
        // Other with 3 backgrounds.
        assertEquals(List.of("Life", "Love"), names(app().getListStatusText()));
        assertEquals("Other", app().getCateOther().getFolder());
        assertEquals(3, app().getCateOther().getTotalBg());
        assertEquals("Love", app().getListStatusOnline().get(0).getName());
        // The raw response is kept under STATUS_DATA and includes the text of a quote.
        assertTrue(SharePrefUtils.getString("STATUS_DATA", "").contains("Love is all you need"));
    }

    @Test
    public void failedFetchFallsBackToCacheElseToast() {
        // a cache from an earlier run, and a server that does not answer
        SharePrefUtils.putString("STATUS_DATA", "{\"cateOther\":{\"folder\":\"Other\",\"name\":\"Other\",\"total_bg\":3},"
                + "\"listStatusText\":[{\"name\":\"Cached\",\"folder\":\"Cached\",\"totalBg\":1,\"contentOnline\":[{\"textStatus\":\"Old\"}]}]}");
        // The base URL points at port 9 on the loopback address, where the request is expected to
        // fail, so the menu has to use the cache seeded above.
        NetworkConfig.init("http://127.0.0.1:9/", false);
        startMenu();
        assertEquals(List.of("Cached"), names(app().getListStatusText()));

        // no cache, still no server: the toast, then the menu button asks to retry
        SharePrefUtils.putString("STATUS_DATA", "");
        // Clearing the application's list as well leaves neither source holding a catalogue.
        app().setListStatusText(null);
        // startMenu would wait for a catalogue that never comes and fail after 5 s, so the menu is
        // built without waiting.
        MenuActivityNative menu = startMenu2();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.message_not_connect_network_retry)
                .equals(ShadowToast.getTextOfLatestToast()));
        // With no catalogue, the make-status button starts no activity and shows a retry dialog
        // instead.
        assertNull(tap(menu, R.id.btn_make_status));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(menu.getString(R.string.message_not_connect_network_retry),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
    }

    /** the menu without waiting for a catalogue */
    private static MenuActivityNative startMenu2() {
        // Builds the menu with no intent, which skips the splash.
        return Robolectric.buildActivity(MenuActivityNative.class).setup().get();
    }

    @Test
    public void menuButtonsDrawerAndExit() {
        MenuActivityNative menu = startMenu();
        // Each tap consumes its own intent, so the assertions cannot pick up one another's result.
        assertEquals(PickTextStatusActivity.class.getName(), tap(menu, R.id.btn_make_status).getComponent().getClassName());
        assertEquals(StatusOnlineActivity.class.getName(), tap(menu, R.id.btn_template_status).getComponent().getClassName());
        assertEquals(PhotoGalleryActivity.class.getName(), tap(menu, R.id.btn_my_status).getComponent().getClassName());
        assertEquals(IntroActivity.class.getName(), tap(menu, R.id.image_tutorial).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(menu, R.id.image_app_hot).getComponent().getClassName());
        assertEquals("market://details?id=com.AldaRen.MusicVideoMaker", tap(menu, R.id.btn_ad_beauty).getDataString());

        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // btnAds opens the drawer; slid then plays out the animation.
        tap(menu, R.id.btnAds);
        assertTrue(slid(drawer));
        assertEquals("market://search?q=pub:Example+Publisher", tap(menu, R.id.btnHome).getDataString());
        // While the drawer is open, back closes it instead of showing the exit dialog.
        menu.onBackPressed();
        assertFalse(slid(drawer));
        tap(menu, R.id.btnAds);
        assertTrue(slid(drawer));
        tap(menu, R.id.btnBack);
        assertFalse(slid(drawer));

        // With the drawer closed, back shows the exit dialog: the negative button dismisses it and
        // keeps the menu, the positive one finishes the menu.
        menu.onBackPressed();
        AlertDialog exit = exitDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    /** Runs the drawer's slide frame by frame (nothing draws here); answers whether it ended open. */
    private static boolean slid(DrawerLayout drawer) {
        // 60 frames of 16 ms give about 960 ms of looper time; each computeScroll call advances
        // the drawer's settle step, since no drawing pass does it here.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private static AlertDialog exitDialog() {
        // The dialog may be shown by a posted task, so the looper is drained before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void tutorialShowsSlidesAndDoneOrSkipCloseIt() {
        Intent toIntro = tap(startMenu(), R.id.image_tutorial);
        assertTrue(toIntro.getBooleanExtra("TUTORIAL_DIALOG", false));
        // The no-history flag is tested bit by bit, because other flags may be set too.
        assertTrue((toIntro.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        // Four slides; the first one's title must use a typeface other than Typeface.DEFAULT.
        assertEquals(4, intro.getSlides().size());
        IntroFragment first = (IntroFragment) intro.getSlides().get(0);
        TextView title = first.getView().findViewById(R.id.title);
        assertEquals(intro.getString(R.string.intro_title_make_status), title.getText().toString());
        assertTrue(title.getTypeface() != Typeface.DEFAULT);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(intro.isFinishing());

        // A new activity is built because the previous one is finishing; moving to index 3, the
        // last slide, is where the done button is pressed.
        intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        intro.getPager().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void settingsKeepSaveChoicesAndOpenLinks() {
        Intent toSettings = tap(startMenu(), R.id.image_app_hot);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        // Each checkbox click is expected to store true under its preference key.
        settings.findViewById(R.id.check_save_hd).performClick();
        assertTrue(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_SAVE_HD_PHOTO, false));
        settings.findViewById(R.id.check_ask_save_mode).performClick();
        assertTrue(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_DO_NOT_SHOW_AGAIN, false));

        Intent mail = tap(settings, R.id.text_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + AppConst.EMAIL_FEEDBACK, mail.getDataString());
        // The privacy link opens the URL from AppConst as the intent data.
        assertEquals(AppConst.URL_PRIVACY, tap(settings, R.id.text_privacy).getDataString());
        // no Facebook app here: the web page
        assertEquals(AppConst.URL_FOLLOW_FACEBOOK, tap(settings, R.id.text_follow_facebook).getDataString());
        // Only the click matters here; the returned intent is ignored.
        tap(settings, R.id.image_back);
        assertTrue(settings.isFinishing());
    }
}
