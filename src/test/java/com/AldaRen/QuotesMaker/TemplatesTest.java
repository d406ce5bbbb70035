/*
 * Follows the ready-made templates from the menu's template button through the category list to
 * the share screen, with the test content started and storage granted before each test. The first
 * test takes one template through thumbnail, full image, share, download, repeated download and
 * the remaining buttons; the second repeats the path with recreated activities under an Arabic
 * locale and with a share screen that starts without storage; the third reads a Vietnamese
 * catalogue from preferences; the fourth opens a category the server lacks. Saved files are
 * counted in the SaveFolder rule, and tearDown restores the US locale that the tests change.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.idle;
import static com.AldaRen.QuotesMaker.MenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.AldaRen.QuotesMaker.model.ListImageCached;
import com.AldaRen.QuotesMaker.model.ListStatusOnline;
import com.AldaRen.QuotesMaker.ui.activity.MenuActivityNative;
import com.AldaRen.QuotesMaker.ui.activity.ShareStatusActivity;
import com.AldaRen.QuotesMaker.ui.activity.StatusOnlineActivity;
import com.AldaRen.QuotesMaker.ui.adapter.StatusOnlineAdapter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

import mylibsutil.util.SharePrefUtils;

/** The ready-made templates, from the menu to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TestContent.SaveFolder pictures = new TestContent.SaveFolder();

    @Before
    public void setUp() throws Exception {
        TestContent.start();
        // Granted before any screen is built; the second test later denies and re-grants write to
        // exercise a share screen started without it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Locale.setDefault is global to the JVM, so without this reset an Arabic or Vietnamese
        // locale would carry into later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void templateFromMenuIsShownSharedAndDownloadedOnce() {
        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class).setup().get();
        // The button is tapped only once the application's template catalogue has loaded.
        waitFor(() -> ((GlobalApplication) app).getListStatusOnline() != null);
        menu.findViewById(R.id.btn_template_status).performClick();
        Intent toList = shadowOf(menu).getNextStartedActivity();
        assertEquals(StatusOnlineActivity.class.getName(), toList.getComponent().getClassName());

        // a tab per category that has templates, a 3-column grid of thumbnails
        StatusOnlineActivity list = Robolectric.buildActivity(StatusOnlineActivity.class, toList).setup().get();
        idle(0);
        ViewPager tabs = list.findViewById(R.id.pager);
        // One tab, since the served catalogue has one category with templates; the title appears
        // in upper case.
        assertEquals(1, tabs.getAdapter().getCount());
        assertEquals("LOVE", tabs.getAdapter().getPageTitle(0));
        GridView grid = list.findViewById(R.id.grid_status);
        assertEquals(2, grid.getAdapter().getCount());
        // Two thumbnails, laid out in three columns.
        assertEquals(3, grid.getNumColumns());
        // Both cells must be laid out and the second must show a decoded bitmap before it is
        // tapped.
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.image_status)).getDrawable() instanceof BitmapDrawable);

        // Taps grid position 1, the second thumbnail.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        idle(0);
        Intent toShare = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareStatusActivity.class.getName(), toShare.getComponent().getClassName());
        // The extra is one-based: grid position 1 gives index 2.
        assertEquals(2, toShare.getIntExtra("INDEX_STATUS_ONLINE_SELECTED", -1));
        // The whole category travels as a Serializable extra to the share screen.
        assertEquals("Love", ((ListStatusOnline) toShare.getSerializableExtra("LIST_STATUS_ONLINE")).getFolder());

        // the pager opens on the tapped template, loaded from the server
        ShareStatusActivity share = Robolectric.buildActivity(ShareStatusActivity.class, toShare).setup().get();
        ViewPager pager = share.findViewById(R.id.pager_status_photo);
        // The pager is zero-based again: index 2 opens page 1.
        assertEquals(1, pager.getCurrentItem());
        ShareStatusActivity.ImageFragment page = (ShareStatusActivity.ImageFragment)
                ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> page.getBitmapSaved() != null);
        // The URL is built from folder and index: folder Love with index 2 gives
        // Love/StatusOnline/image_2.jpg.
        assertTrue(page.getImageUrl().endsWith("App/Status_Eng/Love/StatusOnline/image_2.jpg"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.getView().findViewById(R.id.image_status_online)).getDrawable()).getBitmap();
        // The shown bitmap keeps a width-to-height ratio of 48 / 64 = 0.75, within 0.02.
        assertEquals(48f / 64f, (float) shown.getWidth() / shown.getHeight(), 0.02f);

        share.findViewById(R.id.image_share_photo).performClick();
        // Sharing writes the image to this fixed temp file, and the stream extra points at it.
        File temp = new File(AppConst.PATH_FOLDER_STATUS_ONLINE_TEMP, "AnhTamTrang.jpg");
        assertTrue(temp.length() > 0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Photo create by: https://play.google.com/store/apps/details?id=com.AldaRen.QuotesMaker",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Deleted so a later run cannot pass on a leftover temp file.
        temp.delete();

        share.findViewById(R.id.image_download).performClick();
        // With storage granted, the download writes straight into the folder.
        File[] saved = pictures.folder.listFiles();
        assertEquals(1, saved.length);
        // The name is the prefix followed by digit groups of 2, 2, 4, 2, 2, 2 and 3, for example
        // TamTrang_11_22_3333_44_55_66_777.jpg.
        assertTrue(saved[0].getName().matches("TamTrang_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d{3}\\.jpg"));
        // The toast joins the label text, the configured save path and the file name.
        String answer = share.getString(R.string.text_path_save_photo) + AppConst.PATH_FILE_SAVE_PHOTO + saved[0].getName();
        assertEquals(answer, ShadowToast.getTextOfLatestToast());

        // the same image again: the saved path, no second file
        ShadowToast.reset();
        share.findViewById(R.id.image_download).performClick();
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.folder.listFiles().length);
        // The preference holds the cached images as JSON; a single entry shows the repeated
        // download added no second record.
        ListImageCached cached = new Gson().fromJson(SharePrefUtils.getString("IMAGE_SAVE_TO_LOCAL", ""), ListImageCached.class);
        assertEquals(1, cached.getListImageCached().size());

        share.findViewById(R.id.image_video_maker).performClick();
        // Video maker opens another app's store page directly.
        assertEquals(Uri.parse("market://details?id=com.AldaRen.LoveVideoMakerWithMusic"),
                shadowOf(share).getNextStartedActivity().getData());
        share.findViewById(R.id.image_back).performClick();
        // The back button finishes the share screen.
        assertTrue(share.isFinishing());
    }

    /**
     * Under an Arabic locale the image numbers stay in ASCII digits; the list and the share screen keep their
     * templates when the system recreates them; a share screen refused storage at start fills its pager once
     * a download is allowed.
     */
    @Test
    public void recreatedScreensAndArabicDigitsKeepTheTemplates() {
        // Set before any screen is built, so every number formatted along the way uses this
        // locale.
        Locale.setDefault(new Locale("ar"));
        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class).setup().get();
        waitFor(() -> ((GlobalApplication) app).getListStatusOnline() != null);
        menu.findViewById(R.id.btn_template_status).performClick();
        ActivityController<StatusOnlineActivity> list =
                Robolectric.buildActivity(StatusOnlineActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        // The grid below must come from what the list screen keeps across recreation.
        list.recreate();
        idle(0);
        GridView grid = list.get().findViewById(R.id.grid_status);
        assertEquals(2, grid.getAdapter().getCount());
        // The URL ends in image_2.jpg, so the index was written with the ASCII digit 2.
        assertTrue(((StatusOnlineAdapter) grid.getAdapter()).getItem(1).endsWith("App/Status_Eng/Love/StatusOnline/image_2.jpg"));
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.image_status)).getDrawable() instanceof BitmapDrawable);
        // A bitmap alone is not enough; it must not come from the no-thumbnail drawable.
        assertNotEquals(R.drawable.ic_no_thumbnail, shadowOf(((ImageView) grid.getChildAt(1)
                .findViewById(R.id.image_status)).getDrawable()).getCreatedFromResId());

        grid.performItemClick(grid.getChildAt(1), 1, 0);
        idle(0);
        Intent toShare = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<ShareStatusActivity> share = Robolectric.buildActivity(ShareStatusActivity.class, toShare).setup();
        // After recreation the fragments are restored, so the check below searches the fragment
        // manager rather than the adapter.
        share.recreate();
        // Any restored image fragment with a loaded bitmap for image_2.jpg satisfies the wait.
        waitFor(() -> share.get().getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof ShareStatusActivity.ImageFragment && ((ShareStatusActivity.ImageFragment) f).getBitmapSaved() != null
                        && ((ShareStatusActivity.ImageFragment) f).getImageUrl().endsWith("image_2.jpg")));
        share.get().findViewById(R.id.image_download).performClick();
        // The rule's folder is fresh for each test, so one download gives exactly one file.
        assertEquals(1, pictures.folder.listFiles().length);

        // From here on, a new share screen starts without write access.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareStatusActivity refused = Robolectric.buildActivity(ShareStatusActivity.class, toShare).setup().get();
        ViewPager pager = refused.findViewById(R.id.pager_status_photo);
        // With no adapter, the pager stays empty until storage is granted.
        assertNull(pager.getAdapter());
        refused.findViewById(R.id.image_download).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result reuses the request code the screen asked with, read from the shadow rather
        // than written out.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Both templates are filled in, and the pager still opens at page 1 for index 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the picture shows; also, no load of it is left running for a later case to join
        ShareStatusActivity.ImageFragment page = (ShareStatusActivity.ImageFragment)
                ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> page.getBitmapSaved() != null);
    }

    /** Under a Vietnamese locale the screen reads the catalogue cached under STATUS_DATA_VI. */
    @Test
    public void vietnameseCacheIsReadAndEmptyCategoriesLeftOut() {
        Locale.setDefault(new Locale("vi", "VN"));
        ((GlobalApplication) app).setListStatusOnline(null);
        // The English cache is emptied, so any tab that appears must come from the Vietnamese key.
        SharePrefUtils.putString("STATUS_DATA", "");
        // Two categories, one of them with totalTemplate 0.
        SharePrefUtils.putString("STATUS_DATA_VI", "{\"listStatusOnline\":["
                + "{\"name\":\"Trống\",\"folder\":\"Trong\",\"totalTemplate\":0},"
                + "{\"name\":\"Tình yêu\",\"folder\":\"TinhYeu\",\"totalTemplate\":2}]}");
        StatusOnlineActivity list = Robolectric.buildActivity(StatusOnlineActivity.class).setup().get();
        ViewPager tabs = list.findViewById(R.id.pager);
        // The screen keeps running even though the application's list was null.
        assertFalse(list.isFinishing());
        // Only the category with 2 templates gets a tab; the one with 0 is left out.
        assertEquals(1, tabs.getAdapter().getCount());
        // The tab title is the name in upper case, accents kept.
        assertEquals("TÌNH YÊU", tabs.getAdapter().getPageTitle(0).toString());
    }

    /** A template the server lacks: the page shows the failure picture and a download writes nothing. */
    @Test
    public void missingTemplateShowsFailureAndSavesNothing() {
        // A category parsed from JSON whose folder the server does not serve.
        ListStatusOnline missing = new Gson().fromJson("{\"name\":\"Gone\",\"folder\":\"Gone\",\"totalTemplate\":1}", ListStatusOnline.class);
        Intent intent = new Intent(app, ShareStatusActivity.class)
                .putExtra("LIST_STATUS_ONLINE", missing).putExtra("INDEX_STATUS_ONLINE_SELECTED", 1);
        ShareStatusActivity share = Robolectric.buildActivity(ShareStatusActivity.class, intent).setup().get();
        ViewPager pager = share.findViewById(R.id.pager_status_photo);
        ShareStatusActivity.ImageFragment page = (ShareStatusActivity.ImageFragment)
                ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        ImageView image = page.getView().findViewById(R.id.image_status_online);
        // Matching the resource id of the failure drawable tells it apart from any other drawable.
        waitFor(() -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.img_load_photo_failed);
        share.findViewById(R.id.image_download).performClick();
        // The download shows an error toast instead of writing a file.
        assertEquals(share.getString(R.string.error_save_image), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures.folder.listFiles().length);
    }
}
