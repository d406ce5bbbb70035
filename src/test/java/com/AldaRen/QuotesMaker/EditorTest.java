package com.AldaRen.QuotesMaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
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
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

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
 * The photo editor (jobs 9-12, 17) opened as the quote picker opens it, on the content server
 * stand-in's "Love" folder (bg_0, bg_1: 64x48 JPEGs).
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestContent.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    private static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger down and up in the middle of the view. */
    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
        idle(50);
    }

    private static Bitmap photo(Activity a) {
        ImageView v = a.findViewById(R.id.photo_main);
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    private static List<Sticker> stickers(Activity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.sticker_view), "stickers");
    }

    /** Corners in the sticker view: left top, right top, left bottom, right bottom (x, y pairs). */
    private static float[] corners(Sticker s) {
        float[] p = {0, 0, s.getWidth(), 0, 0, s.getHeight(), s.getWidth(), s.getHeight()};
        s.getMatrix().mapPoints(p);
        return p;
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** As the quote picker opens it; waits until the background is shown and the quote added. */
    private static PhotoEditorNative open(String folder, int totalBg, boolean waitLoaded) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorNative.class)
                .putExtra("STATUS_TEXT", "Love is all you need")
                .putExtra("STATUS_FOLDER", folder)
                .putExtra("STATUS_TOTAL_BG", totalBg);
        PhotoEditorNative a = Robolectric.buildActivity(PhotoEditorNative.class, i).setup().get();
        if (waitLoaded) {
            assertTrue(waitFor(() -> photo(a) != null && !stickers(a).isEmpty()));
        }
        return a;
    }

    private File jpeg(int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        File f = tmp.newFile(w + "x" + h + ".jpg");
        ImageIO.write(image, "jpg", f);
        return f;
    }

    @Test
    public void job9_opensWithServerBackgroundAndQuoteSticker() {
        PhotoEditorNative a = open("Love", 2, true);

        Bitmap bg = photo(a);
        assertEquals(64, bg.getWidth());
        assertEquals(48, bg.getHeight());
        assertEquals(1, stickers(a).size());
        assertEquals(Type.CUSTOM, stickers(a).get(0).getType());
        assertEquals(View.GONE, visibility(a, R.id.txtStatusTemp));
        assertNull("progress dialog closed", shownDialog());
    }

    @Test
    public void job9_failedDownloadShowsNoNetworkDialog() {
        // "Life" has no backgrounds on the server: bg_0 answers 404
        PhotoEditorNative a = open("Life", 0, false);

        assertTrue(waitFor(() -> shownDialog() instanceof AlertDialog));
        assertEquals(a.getString(R.string.message_not_connect_network_no_photo), message(shownDialog()));
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void job10_backgroundFromListAndFromDevice() throws IOException {
        PhotoEditorNative a = open("Love", 2, true);
        Bitmap first = photo(a);

        View bb = a.findViewById(R.id.btnBackground);
        System.out.println("btnBackground " + bb.getLeft() + "," + bb.getTop() + " " + bb.getWidth() + "x" + bb.getHeight() + " shown " + bb.isShown());
        tap(bb);
        assertEquals(View.VISIBLE, visibility(a, R.id.layoutParentListBackground));
        RecyclerView list = a.findViewById(R.id.layoutListBackground);
        assertTrue("thumbnails", waitFor(() -> list.getChildCount() == 2
                && list.getChildAt(1).findViewById(R.id.loadingItemBackground).getVisibility() == View.GONE));
        System.out.println("t=" + System.currentTimeMillis());
        tap(list.getChildAt(1));
        boolean ok = waitFor(() -> photo(a) != first && shownDialog() == null);
        System.out.println("photo same " + (photo(a) == first) + " dialog " + shownDialog() + " t=" + System.currentTimeMillis());
        assertTrue(ok);
        assertNotEquals("bg_1 is another shade", first.getPixel(1, 1), photo(a).getPixel(1, 1));

        a.findViewById(R.id.btnPicBackground).performClick();
        idle(50);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(110, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", 0));
        // a big photo taken on its side: shrunk to about the screen, then turned upright
        File picked = jpeg(1200, 400);
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_PATH_IMAGE_RESULT", picked.getPath()));
        waitFor(() -> photo(a).getWidth() < photo(a).getHeight());
        System.out.println("device " + photo(a).getWidth() + "x" + photo(a).getHeight() + " screen " + SCREEN.width);
        assertEquals(View.GONE, visibility(a, R.id.layoutParentListBackground));
    }
}
