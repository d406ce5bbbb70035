/*
 * Boots the app under Robolectric as its manifest declares it and prints what each screen shows.
 * start reads the server address from a system property, starts the content server on that port
 * over stubs/data, resolves the launcher activity, lets the splash screen hand over to the next
 * screen and polls until the catalogue is loaded. show and texts walk each screen's view tree,
 * printing visible text and described images, and the catalogue is printed from the application's
 * lists at the end.
 */
package com.AldaRen.QuotesMaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.model.ListStatusOnline;
import com.AldaRen.QuotesMaker.model.ListStatusText;

import java.io.File;
import java.net.URI;
import java.time.Duration;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): the app under Robolectric from its manifest, with the
 * content server stand-in on the sample data stubs/data; prints the screens the user sees. Not a test: its name
 * is outside surefire's test patterns, so only -Dtest runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The property must be set: URI.create throws a NullPointerException on null. Only the
        // port of the address is used.
        String server = System.getProperty("quotesmaker.server");
        ContentServer.start(URI.create(server).getPort(), new File("stubs/data"));
        System.out.println("Content server (stubs/data) on " + server + "; app " + RuntimeEnvironment.getApplication().getClass().getName());

        // the launcher activity, as the manifest names it
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity answering MAIN with the LAUNCHER category in this package is taken as
        // the entry screen.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The class comes from the resolved name, so whatever the manifest names as launcher is
        // the activity started.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        show(splash);

        // Two seconds of main-looper time give the splash time to post its start of the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is built from the exact intent the splash sent, extras included.
        Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        GlobalApplication app = (GlobalApplication) menu.getApplication();
        // Polls at most 100 times with 50 ms sleeps, about five seconds, running main-looper work
        // between sleeps so loading callbacks can be delivered.
        for (int i = 0; i < 100 && app.getListStatusText() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(menu);

        System.out.println("Catalogue (" + (mylibsutil.util.ExtraUtils.isLocaleVn() ? "Vietnamese" : "English") + " list):");
        // Still null after the wait: the screens were printed, but there is no catalogue to list.
        if (app.getListStatusText() == null) {
            System.out.println("  (not loaded)");
            return;
        }
        for (ListStatusText c : app.getListStatusText()) {
            System.out.println("  quotes: " + c.getName() + " (" + c.getContentOnline().size() + " quotes, " + c.getTotalBg() + " backgrounds)");
        }
        for (ListStatusOnline c : app.getListStatusOnline()) {
            System.out.println("  templates: " + c.getName() + " (" + c.getTotalTemplate() + ")");
        }
        // getCateOther is used without a null check, so it must be set whenever the quote list is.
        System.out.println("  other backgrounds: " + app.getCateOther().getName() + " (" + app.getCateOther().getTotalBg() + ")");
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // Starting at the decor view walks everything in the activity window, not only the content
        // layout.
        texts(activity.getWindow().getDecorView(), "  ");
    }

    /** Visible texts; images by their description; closed drawers left out. */
    private static void texts(View view, String indent) {
        // A hidden or gone view ends the walk for its whole subtree, so nothing under it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view with empty text prints nothing, but the walk still goes on to any children
        // below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Child 0 of a DrawerLayout is its main content and is always walked; any other
                // child is a drawer and is skipped unless it is open.
                if (group instanceof DrawerLayout && child != group.getChildAt(0) && !((DrawerLayout) group).isDrawerOpen(child)) {
                    continue;
                }
                texts(child, indent);
            }
        }
    }
}
