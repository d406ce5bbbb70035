/*
 * Drives the photo editor under Robolectric from a quote intent through its save flow: setUp opens
 * the editor and waits until the background and the quote sticker are in place, then each test
 * taps the save button. The save helper answers the photo-mode dialog, follows the intent to the
 * saved screen and checks where the file went, so the main test can chain a fast save, an HD save
 * and a save with no question against the same SaveFolder rule. The other test plays out a denied
 * storage request and checks that the folder stays empty.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.idle;
import static com.AldaRen.QuotesMaker.MenuTest.tap;
import static com.AldaRen.QuotesMaker.MenuTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.activity.SavedPhotoActivity;
import com.AldaRen.QuotesMaker.ui.dialog.DialogChoosePhotoMode;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import mylibsutil.util.SharePrefUtils;

/** Saving the picture from an editor session opened with a quote. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * Storage permission the save path needs; one test grants it up front, the other leaves it
     * ungranted so the editor has to ask.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TestContent.SaveFolder pictures = new TestContent.SaveFolder();
    private PhotoEditorNative editor;

    @Before
    public void setUp() throws Exception {
        // Called before the editor is built, so the content the editor loads is available when it
        // is created.
        TestContent.start();
        // The extras carry the quote text, the background folder and a background total of 2.
        Intent intent = new Intent(app, PhotoEditorNative.class).putExtra("STATUS_TEXT", "Love is all you need")
                .putExtra("STATUS_FOLDER", "Love").putExtra("STATUS_TOTAL_BG", 2);
        editor = Robolectric.buildActivity(PhotoEditorNative.class, intent).setup().get();
        // loaded: the background downloaded and the quote put on it
        StickerView canvas = editor.findViewById(R.id.sticker_view);
        // Both conditions are needed: saving earlier could capture an empty image view or a canvas
        // with no sticker on it.
        waitFor(() -> ((ImageView) editor.findViewById(R.id.photo_main)).getDrawable() != null && !canvas.isNoneSticker());
    }

    @Test
    public void savesInTheChosenModeAndOpensTheSavedScreen() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        StickerView canvas = editor.findViewById(R.id.sticker_view);

        // fast, asked again next time: JPEG bytes
        File fast = save(R.id.btn_save_fast, false);
        // The first two bytes FF D8 are the JPEG start-of-image marker, so the fast mode wrote
        // JPEG data.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(fast.toPath()), 2));
        // Passing true as the default means the assertion only passes if false was actually stored
        // under the key.
        assertFalse(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_SAVE_HD_PHOTO, true));
        assertFalse(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_DO_NOT_SHOW_AGAIN, true));

        // HD, don't ask again: PNG bytes of the canvas size
        File hd = save(R.id.btn_save_hd, true);
        // A PNG file starts with the byte 0x89 followed by the ASCII letters P, N, G.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(Files.readAllBytes(hd.toPath()), 4));
        BufferedImage image = ImageIO.read(hd);
        // The HD picture must match the sticker canvas in width and height.
        assertEquals(canvas.getWidth(), image.getWidth());
        assertEquals(canvas.getHeight(), image.getHeight());
        // Here the default is false, so true must have been written by the HD choice with the box
        // checked.
        assertTrue(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_SAVE_HD_PHOTO, false));
        assertTrue(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_DO_NOT_SHOW_AGAIN, false));

        // no more question
        int asked = ShadowDialog.getShownDialogs().size();
        editor.findViewById(R.id.btnSave).performClick();
        // The saved screen being started shows that the save finished without stopping at a
        // question.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        for (Dialog shown : ShadowDialog.getShownDialogs().subList(asked, ShadowDialog.getShownDialogs().size())) {
            assertFalse(shown instanceof DialogChoosePhotoMode);
        }
        // One file each from the fast, HD and unasked saves: 1 + 1 + 1 = 3.
        assertEquals(3, pictures.folder.listFiles().length);

        // a sticker added after saving: back asks before leaving
        tap(editor.findViewById(R.id.btnSticker));
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The sticker picker must be started for a result with request code 109; the reply below
        // goes back through pick.intent.
        assertEquals(109, pick.requestCode);
        File png = File.createTempFile("sticker", ".png");
        // A blank 32 by 32 transparent PNG is enough to be added as a sticker.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", png.getPath()));
        editor.onBackPressed();
        // Gives the editor time to react to back before checking that it did not finish.
        idle(50);
        // The editor stays open because a sticker was added after the last save.
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.message_confirm_leave_editor),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        png.delete();
    }

    @Test
    public void refusedPermissionSavesNothing() {
        editor.findViewById(R.id.btnSave).performClick();
        // Without a grant, tapping save asks for the write permission instead of saving.
        assertEquals(WRITE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow package manager now reports that a rationale should be shown for the
        // permission before the denial is delivered.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // The denial is fed back directly with request code 111, the way the system returns a
        // refused request.
        editor.onRequestPermissionsResult(111, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle(50);
        Dialog deny = ShadowDialog.getLatestDialog();
        assertTrue(deny.isShowing());
        assertEquals(editor.getString(R.string.message_permission_denied),
                ((TextView) deny.findViewById(android.R.id.message)).getText().toString());
        // The denial stopped the save, so nothing reached the folder.
        assertEquals(0, pictures.folder.listFiles().length);
    }

    /** Save, answer the mode question; returns the file that reached SavedPhotoActivity. */
    private File save(int modeButton, boolean doNotAskAgain) {
        // The caller must have granted storage already; without it this click requests the
        // permission instead of showing the mode dialog.
        editor.findViewById(R.id.btnSave).performClick();
        idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The mode dialog must be the latest dialog and still showing before its controls are
        // used.
        assertTrue(dialog instanceof DialogChoosePhotoMode && dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.check_do_not_ask_again)).setChecked(doNotAskAgain);
        dialog.findViewById(modeButton).performClick();
        // Waits for the next screen to be started instead of assuming the click saved at once.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The saved path comes from the extra handed to the saved screen, not from listing the
        // folder.
        File file = new File(next.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertEquals(pictures.folder, file.getParentFile());
        // The same name pattern is checked for both modes, for example Picture12.png.
        assertTrue(file.getName().matches("Picture\\d+\\.png"));
        return file;
    }
}
