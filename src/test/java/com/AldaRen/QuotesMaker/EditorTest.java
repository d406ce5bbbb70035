/*
 * Robolectric tests that build PhotoEditorNative from an intent carrying a quote, a folder and a
 * background count. Each test drives the editor through taps, touches and activity results, then
 * checks the screen state: the bitmap on photo_main, the stickers list inside the StickerView,
 * panel visibility and the dialog on screen. The helpers read that state through views and
 * ReflectionHelpers, while idle, tap, touch and waitFor come from MenuTest. Results from the
 * picker, sticker and crop screens are delivered with receiveResult, using temporary files written
 * with ImageIO.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.idle;
import static com.AldaRen.QuotesMaker.MenuTest.tap;
import static com.AldaRen.QuotesMaker.MenuTest.touch;
import static com.AldaRen.QuotesMaker.MenuTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.ui.activity.CropActivity;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.libs.crop.CropImageView;
import com.libsticker.StickerActivityLibSticker;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Type;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The photo editor opened as the quote picker opens it, on the content server
 * stand-in's "Love" folder (bg_0, bg_1: 64x48 JPEGs).
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Each test gets its own folder for the files it writes, and the rule removes it after the
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestContent.start();
    }

    private static Bitmap photo(Activity a) {
        ImageView v = a.findViewById(R.id.photo_main);
        // Returns null while the view shows nothing or shows a drawable that is not a bitmap,
        // which lets waitFor conditions wait for loading.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    private static List<Sticker> stickers(Activity a) {
        // Reads StickerView's private stickers field. This is the view's own list object, so later
        // reads see stickers being added and removed.
        return ReflectionHelpers.getField(a.findViewById(R.id.sticker_view), "stickers");
    }

    /** Corners in the sticker view: left top, right top, left bottom, right bottom (x, y pairs). */
    private static float[] corners(Sticker s) {
        // The unscaled corners, mapped through the sticker's matrix into view coordinates. The
        // tests tap the icons at these points.
        float[] p = {0, 0, s.getWidth(), 0, 0, s.getHeight(), s.getWidth(), s.getHeight()};
        s.getMatrix().mapPoints(p);
        return p;
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The dialog on screen, if any. */
    private static Dialog shownDialog() {
        // getShownDialogs also lists dialogs that have since closed, so this picks the first one
        // still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static String message(Dialog d) {
        // android.R.id.message is the TextView that holds an AlertDialog's message.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** As the quote picker opens it; waits until the background is shown and the quote added. */
    private static PhotoEditorNative open(String folder, int totalBg, boolean waitLoaded) {
        // The extras carry the quote text, the folder to load backgrounds from and how many
        // backgrounds it holds.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorNative.class)
                .putExtra("STATUS_TEXT", "Love is all you need")
                .putExtra("STATUS_FOLDER", folder)
                .putExtra("STATUS_TOTAL_BG", totalBg);
        // setup() takes the activity through create, start, post-create, resume and visible.
        PhotoEditorNative a = Robolectric.buildActivity(PhotoEditorNative.class, i).setup().get();
        // A failing load never gets a photo, so the test for that case skips the wait.
        if (waitLoaded) {
            // The wait needs both a background bitmap and at least one sticker, the quote.
            waitFor(() -> photo(a) != null && !stickers(a).isEmpty());
        }
        return a;
    }

    private File jpeg(int w, int h) throws IOException {
        // An all-black RGB image of the given size, written as a JPEG named like 1200x400.jpg.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        File f = tmp.newFile(w + "x" + h + ".jpg");
        ImageIO.write(image, "jpg", f);
        return f;
    }

    @Test
    public void opensWithServerBackgroundAndQuoteSticker() {
        // 2 matches the two images in the Love folder, bg_0 and bg_1.
        PhotoEditorNative a = open("Love", 2, true);

        Bitmap bg = photo(a);
        assertEquals(64, bg.getWidth());
        assertEquals(48, bg.getHeight());
        // At first only the quote exists, added as a CUSTOM sticker.
        assertEquals(1, stickers(a).size());
        assertEquals(Type.CUSTOM, stickers(a).get(0).getType());
        assertEquals(View.GONE, visibility(a, R.id.txtStatusTemp));
        // The loading dialog must be gone once loading has finished.
        assertNull("progress dialog closed", shownDialog());
    }

    @Test
    public void failedDownloadShowsNoNetworkDialog() {
        // "Life" has no backgrounds on the server: bg_0 answers 404
        PhotoEditorNative a = open("Life", 0, false);

        // The no-photo wording is the one netWorkNotConnect picks when isHavePhoto is false, and
        // that dialog cannot be cancelled.
        waitFor(() -> shownDialog() instanceof AlertDialog);
        assertEquals(a.getString(R.string.message_not_connect_network_no_photo), message(shownDialog()));
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        // The OK listener here leaves the editor.
        assertTrue(a.isFinishing());
    }

    @Test
    public void backgroundFromListAndFromDevice() throws IOException {
        PhotoEditorNative a = open("Love", 2, true);
        Bitmap first = photo(a);

        tap(a.findViewById(R.id.btnBackground));
        assertEquals(View.VISIBLE, visibility(a, R.id.layoutParentListBackground));
        RecyclerView list = a.findViewById(R.id.layoutListBackground);
        // Waits for two rows, bg_0 and bg_1, with the second row's loading view gone.
        waitFor(() -> list.getChildCount() == 2
                && list.getChildAt(1).findViewById(R.id.loadingItemBackground).getVisibility() == View.GONE);
        tap(list.getChildAt(1));
        // A new bitmap object and no dialog left means the download ended and the picture was
        // swapped.
        waitFor(() -> photo(a) != first && shownDialog() == null);
        assertNotEquals("bg_1 is another shade", first.getPixel(1, 1), photo(a).getPixel(1, 1));

        a.findViewById(R.id.btnPicBackground).performClick();
        idle(50);
        // The device picker is started for a result with request code 110 and KEY_ACTION 1.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(110, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", 0));
        // a big photo taken on its side: shrunk to about the screen, then turned upright
        File picked = jpeg(1200, 400);
        ExifInterface exif = new ExifInterface(picked.getPath());
        // EXIF orientation 90 marks the picture as taken on its side, so the editor has to turn
        // it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Returns the file path under the key the editor reads.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_PATH_IMAGE_RESULT", picked.getPath()));
        // 1200x400 decodes at half size (600x200), is scaled to the screen width and turned upright
        waitFor(() -> photo(a).getHeight() == SCREEN.width);
        // After the quarter turn, the decoded width of 600, scaled to the screen width, becomes
        // the height, and the width becomes 200 * screen / 600. A 1080px screen gives 360.
        assertEquals((int) (200 * (SCREEN.width / 600f)), photo(a).getWidth());
        // Picking a photo also closes the background list.
        assertEquals(View.GONE, visibility(a, R.id.layoutParentListBackground));
    }

    @Test
    public void stickerAddedFlippedDeletedAndQuoteEdited() throws IOException {
        PhotoEditorNative a = open("Love", 2, true);

        tap(a.findViewById(R.id.btnSticker));
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(StickerActivityLibSticker.class.getName(), pick.intent.getComponent().getClassName());
        // The sticker screen is started for a result with request code 109.
        assertEquals(109, pick.requestCode);
        File png = tmp.newFile("sticker.png");
        // A transparent 32x32 PNG.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", png.getPath()));
        idle(50);
        // The quote plus the new sticker, which is appended after it.
        assertEquals(2, stickers(a).size());
        Sticker sticker = stickers(a).get(1);
        assertEquals(Type.NORMAL, sticker.getType());
        // 32 * 1.5 = 48.
        assertEquals("drawn on a canvas 1.5 times its size", 48, sticker.getWidth());

        StickerView view = a.findViewById(R.id.sticker_view);
        // flip: tap the flip icon (right top)
        float[] c = corners(sticker);
        // c[2] and c[3] are the right top corner.
        touch(view, MotionEvent.ACTION_DOWN, c[2], c[3]);
        touch(view, MotionEvent.ACTION_UP, c[2], c[3]);
        assertTrue(ReflectionHelpers.<Boolean>getField(sticker, "flippedHorizontally"));

        // delete: tap the delete icon (left top); the quote stays
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // c[0] and c[1] are the left top corner, where the delete icon sits.
        touch(view, MotionEvent.ACTION_UP, c[0], c[1]);
        // Only the quote is left.
        assertEquals(1, stickers(a).size());
        Sticker quote = stickers(a).get(0);
        assertEquals(Type.CUSTOM, quote.getType());

        // the quote, touched, shows its edit icon (right top), which opens the text editor and flips nothing
        float[] q = corners(quote);
        // Tapping the quote's centre, the midpoint of its left top and right bottom corners,
        // selects it first.
        touch(view, MotionEvent.ACTION_DOWN, (q[0] + q[6]) / 2, (q[1] + q[7]) / 2);
        touch(view, MotionEvent.ACTION_UP, (q[0] + q[6]) / 2, (q[1] + q[7]) / 2);
        // Then the test taps the right top corner, where a normal sticker flips.
        touch(view, MotionEvent.ACTION_DOWN, q[2], q[3]);
        touch(view, MotionEvent.ACTION_UP, q[2], q[3]);
        idle(1000);
        assertEquals(View.VISIBLE, visibility(a, R.id.ed_root_layoutEditText));
        // The quote's flip flag stays false, because that corner edits instead of flipping.
        assertFalse(ReflectionHelpers.<Boolean>getField(quote, "flippedHorizontally"));
    }

    @Test
    public void rotateFlipZoomAndCrop() {
        PhotoEditorNative a = open("Love", 2, true);

        tap(a.findViewById(R.id.btnEditPhoto));
        assertEquals(View.VISIBLE, visibility(a, R.id.layoutRootEditPhoto));
        // Opening the edit panel also hides the top bar.
        assertEquals(View.GONE, visibility(a, R.id.layoutTopPhotoEditor));

        tap(a.findViewById(R.id.btnRotateR));
        // A right turn makes the 64x48 background 48x64.
        waitFor(() -> photo(a).getWidth() == 48 && photo(a).getHeight() == 64);
        Bitmap rotated = photo(a);
        tap(a.findViewById(R.id.btnFlipH));
        // A flip gives a new bitmap of the same size.
        waitFor(() -> photo(a) != rotated);
        assertEquals(48, photo(a).getWidth());

        // zoom in while the button is held, out likewise
        View zoomed = a.findViewById(R.id.sticker_view);
        View zoomIn = a.findViewById(R.id.btnZoomIn);
        // The zoom buttons scale the sticker view itself, and the test reads its scaleX.
        touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1);
        idle(300);
        touch(zoomIn, MotionEvent.ACTION_UP, 1, 1);
        float scale = zoomed.getScaleX();
        // After 300 ms of holding, the scale must be above 1.3.
        assertTrue(scale > 1.3f);
        idle(300);
        // Another 300 ms after release must leave the scale unchanged.
        assertEquals("stops on release", scale, zoomed.getScaleX(), 0.001f);
        View zoomOut = a.findViewById(R.id.btnZoomOut);
        touch(zoomOut, MotionEvent.ACTION_DOWN, 1, 1);
        idle(1000);
        touch(zoomOut, MotionEvent.ACTION_UP, 1, 1);
        // A full second of zooming out ends at exactly 1, so zooming out stops at scale 1.
        assertEquals(1f, zoomed.getScaleX(), 0.001f);

        // crop: the crop screen gets the current (turned) background
        tap(a.findViewById(R.id.btnCrop));
        // The crop screen is not started at once, so the test waits until it is.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the intent the editor sent.
        CropActivity c = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        CropImageView view = c.findViewById(R.id.cropImageView);
        waitFor(() -> ReflectionHelpers.getField(view, "bitmap") != null);
        // A width of 48 shows that the crop screen got the turned background.
        assertEquals(48, ReflectionHelpers.<Bitmap>getField(view, "bitmap").getWidth());
        // drag the window's left top corner to the middle of the picture: its right bottom quarter
        float fit = Math.min(view.getWidth() / 48f, view.getHeight() / 64f);
        float left = (view.getWidth() - 48 * fit) / 2, top = (view.getHeight() - 64 * fit) / 2;
        touch(view, MotionEvent.ACTION_DOWN, left, top);
        // The finger moves by half the picture, 24x32 picture pixels, to its middle.
        touch(view, MotionEvent.ACTION_MOVE, left + 24 * fit, top + 32 * fit);
        touch(view, MotionEvent.ACTION_UP, left + 24 * fit, top + 32 * fit);
        c.findViewById(R.id.btnCropDone).performClick();
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent result = shadowOf(c).getResultIntent();
        // The result names a file that the crop screen wrote.
        assertTrue(new File(result.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP")).isFile());

        // Handing the result back makes the editor show the 24x32 quarter.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, result);
        waitFor(() -> photo(a).getWidth() == 24 && photo(a).getHeight() == 32);
    }

    @Test
    public void backClosesPanelsThenAsksBeforeLeaving() {
        PhotoEditorNative a = open("Love", 2, true);

        tap(a.findViewById(R.id.btnBackground));
        // With the background list open, back closes only the list.
        a.onBackPressed();
        idle(50);
        assertEquals(View.GONE, visibility(a, R.id.layoutParentListBackground));
        tap(a.findViewById(R.id.btnEditPhoto));
        a.onBackPressed();
        idle(400);
        assertEquals(View.GONE, visibility(a, R.id.layoutRootEditPhoto));
        // Back also closes the edit panel first, and no leave dialog appears.
        assertNull(shownDialog());

        // The top bar's back button asks with DialogConfirm's message.
        a.findViewById(R.id.btnBackPhotoEditor).performClick();
        AlertDialog ask = (AlertDialog) shownDialog();
        assertEquals(a.getString(R.string.message_confirm_leave_editor), message(ask));
        // The negative button, stay, only closes the dialog.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertFalse(a.isFinishing());

        // With no panel open, back asks too, and yes finishes the editor.
        a.onBackPressed();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(a.isFinishing());
    }
}
