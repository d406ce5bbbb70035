/*
 * Checks the buttons of the screen shown after a save: setUp writes a 40 by 30 PNG into a fresh
 * temp folder and opens the screen with its path. Share, the single-app share, wallpaper, rate and
 * home are tapped in turn, and each started intent is read back; chooserTarget pops the next
 * started activity, checks that it is a chooser and returns the intent it wraps. install registers
 * a share activity in the shadow package manager so that app counts as present. The other tests
 * cover a missing app and the back confirmation.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.ui.activity.MenuActivityNative;
import com.AldaRen.QuotesMaker.ui.activity.SavedPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The saved screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SavedPhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File photo;
    private SavedPhotoActivity saved;

    @Before
    public void setUp() throws Exception {
        // A new temp directory per run lets the file keep the fixed name Picture1.png without
        // clashing with earlier runs.
        photo = new File(Files.createTempDirectory("pictures").toFile(), "Picture1.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent intent = new Intent(app, SavedPhotoActivity.class).putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", photo.getPath());
        saved = Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
    }

    @Test
    public void buttonsSendThePhoto() throws Exception {
        // The label shows the path exactly as passed in the extra, after the "Path: " prefix.
        assertEquals("Path: " + photo.getPath(), ((TextView) saved.findViewById(R.id.text_save_path)).getText().toString());
        // Built by string concatenation rather than Uri.fromFile; the WhatsApp intent is compared
        // against this form below.
        Uri stream = Uri.parse("file:///" + photo.getPath());

        saved.findViewById(R.id.image_share_photo).performClick();
        Intent send = chooserTarget();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The general share carries the Uri that Uri.fromFile gives for the same file.
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo create by: "));

        // one app: WhatsApp outside a Vietnamese locale
        install("com.whatsapp");
        assertEquals(saved.getString(R.string.text_share_whats_app), ((TextView) saved.findViewById(R.id.textShareZalo)).getText().toString());
        saved.findViewById(R.id.btnShareZalo).performClick();
        Intent whatsApp = chooserTarget();
        // The inner intent is pinned to that package, so it resolves only to that app.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(stream, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));

        saved.findViewById(R.id.image_set_wallpaper).performClick();
        Intent wallpaper = chooserTarget();
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        // Wallpaper goes through ACTION_ATTACH_DATA with the file as the intent's data, not as a
        // stream extra.
        assertEquals(Uri.fromFile(photo), wallpaper.getData());

        saved.findViewById(R.id.btnRateSave).performClick();
        // Rating opens the store page directly, with no chooser, so the data is read from the
        // started intent itself.
        assertEquals(Uri.parse("market://details?id=com.AldaRen.QuotesMaker"), shadowOf(saved).getNextStartedActivity().getData());

        saved.findViewById(R.id.text_action_bar_home).performClick();
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(MenuActivityNative.class.getName(), home.getComponent().getClassName());
        // Exact equality means no other flags were set; the pair makes the menu the root of a
        // fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // The saved screen finishes itself once home has been started.
        assertTrue(saved.isFinishing());
    }

    @Test
    public void missingAppIsToldAndNothingStarts() {
        saved.findViewById(R.id.btnShareFacebook).performClick();
        // No Facebook package was installed in this test, so the tap only shows a toast.
        assertEquals("Please install Facebook app to use this function!", ShadowToast.getTextOfLatestToast());
        // Null means no activity start was recorded at all.
        assertNull(shadowOf(saved).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() {
        saved.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(saved.getString(R.string.message_confirm_back_to_editor), shadowOf(ask).getMessage().toString());
        // Negative keeps the screen open; idle(0) lets the dismissal run before the check.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(saved.isFinishing());
        // Back is pressed again because the first dialog is gone; the newest alert dialog is the
        // one answered.
        saved.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(saved.isFinishing());
    }

    private void install(String packageName) throws Exception {
        // The activity is never started; it only has to exist so a filter can be attached.
        ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches a send of any image type, so a query for ACTION_SEND with an image
        // resolves to this package.
        filter.addDataType("image/*");
        // The activity has to be added before a filter can be attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    private Intent chooserTarget() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order.
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
