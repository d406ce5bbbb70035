/*
 * Robolectric tests follow the path from the menu's "my status" button into the saved-pictures
 * gallery, then into the detail pager, and check that the gallery reacts when its folder is empty
 * or cannot be listed. The pictures are written into the folder that the rule supplies, before any
 * activity is built. setUp runs before each test: it calls TestContent.start(), grants both
 * storage permissions and clears the static PhotoGalleryActivity.FILE_CHANGED flag. The looper
 * helpers idle and waitFor come from MenuTest.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.idle;
import static com.AldaRen.QuotesMaker.MenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.AldaRen.QuotesMaker.ui.activity.MenuActivityNative;
import com.AldaRen.QuotesMaker.ui.activity.PhotoDetailActivity;
import com.AldaRen.QuotesMaker.ui.activity.PhotoGalleryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** My statuses, the gallery of saved pictures and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Held so its shadow can grant the storage permissions in setUp.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule's folder is the directory the gallery lists; both tests write into it or replace
     * it.
     */
    @Rule
    public TestContent.SaveFolder pictures = new TestContent.SaveFolder();

    @Before
    public void setUp() throws Exception {
        TestContent.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The flag is static, so a value set by one test would otherwise carry over into the next.
        PhotoGalleryActivity.FILE_CHANGED = false;
    }

    @Test
    public void galleryFromMenuShowsDetailSharesEditsAndDeletes() throws Exception {
        // Three images and one text file; the grid count of 3 checked below shows that the text
        // file is left out.
        for (String name : new String[]{"Picture1.png", "Picture2.png", "TamTrang_1.jpg"}) {
            // Each image is a blank 30x20 RGB picture encoded as PNG, even the one named .jpg.
            ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(pictures.folder, name));
        }
        new File(pictures.folder, "notes.txt").createNewFile();

        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class).setup().get();
        menu.findViewById(R.id.btn_my_status).performClick();
        // idle(0) runs the tasks that are due now, so the click's startActivity is recorded before
        // it is read.
        idle(0);
        Intent toGallery = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoGalleryActivity.class.getName(), toGallery.getComponent().getClassName());

        // The controller is kept so that the gallery can be paused and resumed after the delete.
        ActivityController<PhotoGalleryActivity> galleryController = Robolectric.buildActivity(PhotoGalleryActivity.class, toGallery).setup();
        PhotoGalleryActivity gallery = galleryController.get();
        GridView grid = gallery.findViewById(R.id.grid_gallery_photo);
        // The adapter is set asynchronously, so this polls instead of reading it at once.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());

        // Clicks the second picture (position 1) without a row view and with id 0.
        grid.performItemClick(null, 1, 0);
        Intent toDetail = shadowOf(gallery).getNextStartedActivity();
        // Grid items are File objects; the detail screen is expected to receive the absolute path
        // as IMAGE_SELECTED.
        File tapped = (File) grid.getAdapter().getItem(1);
        assertEquals(tapped.getAbsolutePath(), toDetail.getStringExtra("IMAGE_SELECTED"));

        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, toDetail).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager_photo);
        // The pager holds all three pictures and opens on the tapped index, 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Uri shown = Uri.fromFile(tapped);

        detail.findViewById(R.id.image_share_photo).performClick();
        // Share, wallpaper and edit each go through a chooser, and chooserTarget unwraps the
        // intent inside it.
        Intent send = chooserTarget(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shown, send.getParcelableExtra(Intent.EXTRA_STREAM));
        detail.findViewById(R.id.image_set_wallpaper).performClick();
        Intent wallpaper = chooserTarget(detail);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(shown, wallpaper.getData());
        detail.findViewById(R.id.image_edit_photo).performClick();
        Intent edit = chooserTarget(detail);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(shown, edit.getData());
        assertEquals("image/*", edit.getType());

        // delete asks first, then removes the file and moves on to the next picture
        detail.findViewById(R.id.image_delete_photo).performClick();
        // The confirmation dialog; the file is only removed after its positive button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(tapped.exists());
        // The count drops from 3 to 2, and the screen stays open because pictures remain.
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.image_back_gallery).performClick();
        assertTrue(detail.isFinishing());

        // back in the gallery: one picture fewer
        galleryController.pause().resume();
        // Resuming makes the gallery reload, so this polls until the grid shows 2.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Counts what is left on disk, ignoring notes.txt: 3 images minus the deleted one leaves
        // 2.
        assertEquals(2, pictures.folder.listFiles((d, n) -> !n.endsWith(".txt")).length);
    }

    /** An empty folder, and one that cannot be listed (here a file in its place), show the empty view. */
    @Test
    public void emptyOrUnreadableFolderShowsEmptyView() throws Exception {
        // No pictures are written here, so the folder starts empty.
        ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        PhotoGalleryActivity gallery = controller.get();
        View empty = gallery.findViewById(R.id.linear_root_photo_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.grid_gallery_photo).getVisibility());

        // The empty view is hidden by hand, so that the next wait can only pass if the reload
        // shows it again.
        empty.setVisibility(View.INVISIBLE);
        pictures.folder.delete();
        // With a plain file in the directory's place, File.listFiles on it returns null.
        pictures.folder.createNewFile();
        // The test relies on raising the static flag before the pause/resume cycle to make the
        // gallery list the folder again.
        PhotoGalleryActivity.FILE_CHANGED = true;
        controller.pause().resume();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Removes the plain file that was left in the folder's place.
        pictures.folder.delete();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so calling this after each click
     * yields that click's chooser; the chooser's action is checked and its EXTRA_INTENT is
     * returned.
     */
    private static Intent chooserTarget(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
