/*
 * Robolectric tests that drive the text editor layered over PhotoEditorNative. Each test opens the
 * editor on a quote from the content server's "Love" category and waits until the quote sits on
 * the photo as a text sticker. It then taps the bottom bar's Text button to show the editor layer
 * holding a StrokedTextView. From there the tests work the tabs, the selection menu, the colour
 * picker and the font lists through MenuTest's taps and touches, read private fields by
 * reflection, and check the spans on the view's text. setUp brings up the shared content data
 * before each test, and deleteFonts clears the font folders after each one.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.idle;
import static com.AldaRen.QuotesMaker.MenuTest.tap;
import static com.AldaRen.QuotesMaker.MenuTest.touch;
import static com.AldaRen.QuotesMaker.MenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.ui.activity.IntroTextStyleActivity;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.widget.CustomTypefaceSpan;
import com.AldaRen.QuotesMaker.ui.widget.StrokedTextView;
import com.bazooka.libpackfonts.FontsManagerActivity;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text editor over the photo editor, opened on a quote the content server has backgrounds for. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {
    /**
     * The quote handed to the editor as STATUS_TEXT; it is 20 characters long, so whole-text spans
     * end at 20, "Love " is 0..5 and "all y" is 8..13.
     */
    private static final String QUOTE = "Love is all you need";

    @Before
    public void setUp() {
        // Only the first call in the JVM builds the data folder and starts the server; later calls
        // return the folder recorded in a system property.
        TestContent.start();
    }

    /**
     * Runs after every test, so a pack copied in by one test (or downloaded by the store) cannot
     * raise the font counts another test asserts: 2 in the font tab, 3 in the selection dialog.
     */
    @After
    public void deleteFonts() {
        // the font store writes under the app's relative folders (AppConst), i.e. below the working directory
        delete(new File(AppConst.FOLDER_SAVE_FONT_EXTRACT));
        delete(new File(AppConst.FOLDER_SAVE_ZIP));
    }

    @Test
    public void retypeColourAndSaveSwapsTheTextSticker() {
        PhotoEditorNative editor = openEditor();
        Sticker old = textSticker(editor);
        // A copy of the values at this moment, so the save is checked against where the quote was
        // placed before any editing.
        Matrix place = new Matrix(old.getMatrix());
        StrokedTextView text = openTextEditor(editor);
        assertEquals(QUOTE, text.getText().toString());
        // The default size of 30 is scaled by the display density, so at density 2 the view
        // reports 60 px.
        assertEquals(30 * density(), text.getTextSize(), 0.01f);

        tap(editor.findViewById(R.id.ed_btnText));
        EditText input = editor.findViewById(R.id.ed_editText);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ed_layoutOfEditText).getVisibility());
        assertEquals(QUOTE, input.getText().toString());
        input.setText("Love wins");
        editor.findViewById(R.id.ed_btnApplyEditText).performClick();
        assertEquals("Love wins", text.getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.ed_layoutOfEditText).getVisibility());

        tap(editor.findViewById(R.id.ed_btnColor));
        int colour = pickColour();
        // Makes sure the pick landed on a colour other than white, so the next equality shows the
        // text colour really changed.
        assertNotEquals(Color.WHITE, colour);
        assertEquals(colour, text.getCurrentTextColor());

        editor.findViewById(R.id.ed_btnSave).performClick();
        // Gives the save a second of queued work to hide the editor layer and swap the sticker
        // before the checks.
        idle(1000);
        assertEquals(View.GONE, editor.findViewById(R.id.ed_root_layoutEditText).getVisibility());
        Sticker now = textSticker(editor);
        assertNotSame(old, now);
        // StickerView keeps its stickers in a private list, read here by reflection to check the
        // old one was taken out and the new one put in.
        List<?> stickers = (List<?>) field(editor.findViewById(R.id.sticker_view), StickerView.class, "stickers");
        assertTrue(stickers.contains(now));
        assertFalse(stickers.contains(old));
        // Matrix equality compares values, so the new sticker must sit exactly where the old one
        // did.
        assertEquals(place, now.getMatrix());
        BitmapDrawable drawn = (BitmapDrawable) ((DrawableSticker) now).getDrawable();
        // The new sticker is a bitmap drawn from the text view, so its size matches the view's.
        assertEquals(text.getWidth(), drawn.getBitmap().getWidth());
        assertEquals(text.getHeight(), drawn.getBitmap().getHeight());
    }

    /** Blank and one-letter quotes are refused with their messages; Back then keeps the old text, and Back again saves. */
    @Test
    public void retypingBlankOrOneLetterIsRefused() {
        PhotoEditorNative editor = openEditor();
        Sticker old = textSticker(editor);
        StrokedTextView text = openTextEditor(editor);
        tap(editor.findViewById(R.id.ed_btnText));
        EditText input = editor.findViewById(R.id.ed_editText);
        View apply = editor.findViewById(R.id.ed_btnApplyEditText);

        // Spaces only count as empty and get the empty-text message.
        input.setText("   ");
        apply.performClick();
        assertEquals(editor.getString(R.string.msg_status_empty), ShadowToast.getTextOfLatestToast());
        // With its spaces set aside this is one letter, which gets the minimum-length message
        // instead.
        input.setText(" a ");
        apply.performClick();
        assertEquals(editor.getString(R.string.msg_min_status_text), ShadowToast.getTextOfLatestToast());
        assertEquals(QUOTE, text.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ed_layoutOfEditText).getVisibility());

        // The first Back closes only the input panel and drops the typed text without touching the
        // sticker.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.ed_layoutOfEditText).getVisibility());
        assertEquals(QUOTE, text.getText().toString());
        assertSame(old, textSticker(editor));

        // The second Back leaves the editor and saves, which replaces the sticker just as the Save
        // button does.
        editor.onBackPressed();
        idle(1000);
        assertEquals(View.GONE, editor.findViewById(R.id.ed_root_layoutEditText).getVisibility());
        assertNotSame(old, textSticker(editor));
    }

    /**
     * A long press selects from the touched letter over five characters ("Love "); the menu's bold and
     * font go on that span only, and its font dialog lists each font once (assets and an installed pack).
     * A size reset leaves the sizes outside the selection.
     */
    @Test
    public void selectionMenuStylesOnlyTheSelection() throws Exception {
        // The pack is put in place before the editor opens, so the font dialog lists 2 asset fonts
        // plus this 1.
        File pack = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT, "Pack");
        pack.mkdirs();
        Files.copy(Paths.get("src/main/assets/fonts/SVN-Steady.otf"), new File(pack, "Steady.otf").toPath());
        PhotoEditorNative editor = openEditor();
        StrokedTextView text = openTextEditor(editor);
        int start = 0, end = 5;

        longPressFirstLetter(text);
        assertTrue(text.isShowing());
        // The selection menu shows as a PopupWindow, found through Robolectric's application
        // shadow.
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();

        menu.findViewById(R.id.btnBoldSelection).performClick();
        Spanned spanned = (Spanned) text.getText();
        StyleSpan[] bold = spanned.getSpans(0, spanned.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(start, spanned.getSpanStart(bold[0]));
        assertEquals(end, spanned.getSpanEnd(bold[0]));

        tap(menu.findViewById(R.id.btnFontSelection));
        Dialog fonts = ShadowDialog.getLatestDialog();
        assertTrue(fonts.isShowing());
        ListView list = fonts.findViewById(R.id.list_font);
        // The font list fills in the background; idle(0) then runs the pending layout so its rows
        // exist as children.
        waitFor(() -> list.getAdapter() != null && fontCount(list) >= 3);
        idle(0);
        assertEquals(3, fontCount(list));
        // Rows preview the selected text, so the row shows "Love " and not the font's name.
        View row = list.getChildAt(1);
        assertEquals("Love ", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.performClick();
        // Choosing a font closes the dialog.
        assertFalse(fonts.isShowing());
        spanned = (Spanned) text.getText();
        CustomTypefaceSpan[] font = spanned.getSpans(0, spanned.length(), CustomTypefaceSpan.class);
        assertEquals(1, font.length);
        assertEquals(start, spanned.getSpanStart(font[0]));
        assertEquals(end, spanned.getSpanEnd(font[0]));

        // a tap beside the text ends the selection
        editor.findViewById(R.id.ed_layoutCenter).performClick();
        assertFalse(text.isShowing());
        assertFalse(popup.isShowing());

        // size up on "all y" (8..13) and on "Love ", then the default size on "Love ": "all y" keeps its size
        // (a long press reaches only the first word here: "all y" is selected as dragging the handles would)
        text.showSelectionControls(8, 13);
        // Adds a RelativeSizeSpan on 8..13; the next steps add and then reset one on 0..5, so
        // exactly one span should remain.
        menu.findViewById(R.id.btnSizeUpSelection).performClick();
        longPressFirstLetter(text);
        menu.findViewById(R.id.btnSizeUpSelection).performClick();
        menu.findViewById(R.id.btnSizeDefaultSelection).performClick();
        spanned = (Spanned) text.getText();
        RelativeSizeSpan[] sizes = spanned.getSpans(0, spanned.length(), RelativeSizeSpan.class);
        assertEquals(1, sizes.length);
        assertEquals(8, spanned.getSpanStart(sizes[0]));
        assertEquals(13, spanned.getSpanEnd(sizes[0]));
    }

    @Test
    public void tabsSetTheBoxSizeAndStyles() {
        PhotoEditorNative editor = openEditor();
        StrokedTextView text = openTextEditor(editor);
        // the first opening shows the editor's tutorial, so does its button
        Intent tutorial = shadowOf(editor).getNextStartedActivity();
        assertEquals(IntroTextStyleActivity.class.getName(), tutorial.getComponent().getClassName());
        // Building the tutorial from the captured intent checks it really opens with its seven
        // slides.
        IntroTextStyleActivity intro = Robolectric.buildActivity(IntroTextStyleActivity.class, tutorial).setup().get();
        assertEquals(7, intro.getSlides().size());
        editor.findViewById(R.id.ed_btnTutorial).performClick();
        assertEquals(IntroTextStyleActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        tap(editor.findViewById(R.id.ed_btnBorder));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tabBorder).getVisibility());
        // The text's background box is a GradientDrawable; the four seek bars below write their
        // progress into it and the view unchanged.
        GradientDrawable box = (GradientDrawable) text.getBackground();
        ((SeekBar) editor.findViewById(R.id.seekBarPadding)).setProgress(40);
        ((SeekBar) editor.findViewById(R.id.seekBarRadiusBorder)).setProgress(35);
        ((SeekBar) editor.findViewById(R.id.seekBarAlphaBackground)).setProgress(99);
        ((SeekBar) editor.findViewById(R.id.seekBarWidth)).setProgress(200);
        assertEquals(40, text.getPaddingLeft());
        assertEquals(35f, box.getCornerRadius(), 0f);
        assertEquals(99, box.getAlpha());
        assertEquals(200, text.getLayoutParams().width);
        editor.findViewById(R.id.btnColorBackground).performClick();
        int fill = pickColour();
        // The picked colour becomes the box's fill.
        assertEquals(fill, box.getColor().getDefaultColor());

        tap(editor.findViewById(R.id.ed_btnSize));
        assertEquals(View.GONE, editor.findViewById(R.id.tabBorder).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tabSize).getVisibility());
        TextView size = editor.findViewById(R.id.txtSize);
        assertEquals("30", size.getText().toString());
        editor.findViewById(R.id.btnUp).performClick();
        // Each press of Up adds one to the size, and the view's pixel size follows at that size
        // times the density.
        assertEquals("31", size.getText().toString());
        assertEquals(31 * density(), text.getTextSize(), 0.01f);

        tap(editor.findViewById(R.id.ed_btnStyle));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tabStyle).getVisibility());
        tap(editor.findViewById(R.id.btnBoldStyle));
        Spanned spanned = (Spanned) text.getText();
        // With no selection, bold covers the whole text, 0..20.
        StyleSpan bold = spanned.getSpans(0, spanned.length(), StyleSpan.class)[0];
        assertEquals(0, spanned.getSpanStart(bold));
        assertEquals(QUOTE.length(), spanned.getSpanEnd(bold));
        tap(editor.findViewById(R.id.btnStrokeUpStyle));
        tap(editor.findViewById(R.id.btnStrokeUpStyle));
        // Two presses from 0 give a stroke of 2.
        assertEquals("2", ((TextView) editor.findViewById(R.id.txtValueStroke)).getText().toString());
        tap(editor.findViewById(R.id.btnShadowUpStyle));
        // One press gives a shadow offset of 1 and a blur radius of 5.
        assertEquals(1f, text.getShadowDx(), 0f);
        assertEquals(5f, text.getShadowRadius(), 0f);
        tap(editor.findViewById(R.id.btnGravityLeft));
        // Only the horizontal bits of the gravity are compared, so the vertical gravity does not
        // matter.
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(editor.findViewById(R.id.btnRandomStyles));
        Shader shader = text.getPaint().getShader();
        // Random styles fill the text with a gradient shader of one of these three kinds.
        assertTrue(shader instanceof LinearGradient || shader instanceof RadialGradient || shader instanceof SweepGradient);
        tap(editor.findViewById(R.id.btnClearStyles));
        // Clearing removes the shader and the shadow and sets the stroke back to 0.
        assertEquals(null, text.getPaint().getShader());
        assertEquals(0f, text.getShadowRadius(), 0f);
        assertEquals("0", ((TextView) editor.findViewById(R.id.txtValueStroke)).getText().toString());

        RecyclerView presets = editor.findViewById(R.id.layoutListStyles);
        tap(presets.getChildAt(2));
        // The preset at position 2 gives yellow text with a stroke of 3.
        assertEquals(Color.YELLOW, text.getCurrentTextColor());
        assertEquals("3", ((TextView) editor.findViewById(R.id.txtValueStroke)).getText().toString());
        // a preset's shadow keeps its blur when its colour is changed
        tap(presets.getChildAt(3));
        assertEquals(5f, text.getShadowRadius(), 0f);
        tap(editor.findViewById(R.id.btnColorShadowStyle));
        pickColour();
        assertEquals(5f, text.getShadowRadius(), 0f);

        // a tap above the tab closes it
        editor.findViewById(R.id.viewClickStyle).performClick();
        // Gives the tab a second to hide after the tap above it.
        idle(1000);
        assertEquals(View.GONE, editor.findViewById(R.id.tabStyle).getVisibility());
    }

    /** The font tab lists the asset fonts; its footer asks for storage, opens the store, and a downloaded pack joins the list. */
    @Test
    public void fontTabSetsAFontAndTakesDownloadedPacks() {
        PhotoEditorNative editor = openEditor();
        StrokedTextView text = openTextEditor(editor);
        // Throws away the tutorial intent from the first opening, so the next started activity
        // checked is the permission request.
        shadowOf(editor).getNextStartedActivity();
        tap(editor.findViewById(R.id.ed_btnFont));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tabFont).getVisibility());
        ListView list = editor.findViewById(R.id.list_tab_font);
        waitFor(() -> list.getAdapter() != null);
        idle(0);
        // fontCount leaves out the list's footer, so these are the 2 asset fonts alone.
        assertEquals(2, fontCount(list));
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.txt_name);
        assertEquals(QUOTE, name.getText().toString());
        // Rows are numbered from "1.", and the name shows the quote as a preview.
        assertEquals("1.", ((TextView) row.findViewById(R.id.txtStt)).getText().toString());
        row.performClick();
        // The same Typeface object the row shows is set on the text view.
        assertSame(name.getTypeface(), text.getTypeface());

        // The footer is the adapter's last item; getView builds it so it can be clicked.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        assertEquals(2222, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(editor).getNextStartedActivity().getAction());
        // Robolectric does not answer permission requests, so the grant is recorded and the result
        // is delivered to the editor by hand.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(2222, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent toStore = shadowOf(editor).getNextStartedActivity();
        assertEquals(FontsManagerActivity.class.getName(), toStore.getComponent().getClassName());
        // The store is told to unpack into the extract folder, the same folder deleteFonts clears.
        assertEquals(AppConst.FOLDER_SAVE_FONT_EXTRACT, toStore.getStringExtra("PATH_TO_SAVE_FONT"));

        FontsManagerActivity store = Robolectric.buildActivity(FontsManagerActivity.class, toStore).setup().get();
        ListView packs = findList(store.getWindow().getDecorView());
        // The content server offers a single pack, DejaVuMono; clicking it downloads it into the
        // folder the font tab reads.
        waitFor(() -> packs.getCount() == 1);
        packs.performItemClick(null, 0, 0);
        waitFor(() -> fontCount(list) == 3);
    }

    // ---- helpers

    /** The editor as the quote picker opens it, once the quote is on the photo as a text sticker. */
    private static PhotoEditorNative openEditor() {
        // The folder "Love" and the total of 2 backgrounds match the Love category built by
        // TestContent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorNative.class)
                .putExtra("STATUS_TEXT", QUOTE).putExtra("STATUS_FOLDER", "Love").putExtra("STATUS_TOTAL_BG", 2);
        PhotoEditorNative editor = Robolectric.buildActivity(PhotoEditorNative.class, intent).setup().get();
        // The quote becomes a sticker only after the editor finishes loading, so this waits for
        // the private field to be set.
        waitFor(() -> textSticker(editor) != null);
        return editor;
    }

    /** The bottom bar's Text button, as the user taps it. */
    private static StrokedTextView openTextEditor(PhotoEditorNative editor) {
        tap(editor.findViewById(R.id.btnText));
        idle(1000);
        // The editor layer must be showing before its text view is returned.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ed_root_layoutEditText).getVisibility());
        return editor.findViewById(R.id.ed_txtStatus);
    }

    /** In the colour picker just opened: a touch at the bottom of the colour square (dark), then OK; answers the colour shown. */
    private static int pickColour() {
        // The picker's layout holds the colour square at child 0 and a row of panels at child 1;
        // in that row, child 1 shows the new colour and child 2 is OK.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View square = root.getChildAt(0);
        ViewGroup panels = (ViewGroup) root.getChildAt(1);
        float dp = density();
        // Both coordinates come from the width, so on a 300 px square at density 1 the touch lands
        // at (255, 255), 45 px in from the right and bottom.
        touch(square, MotionEvent.ACTION_DOWN, square.getWidth() - 45 * dp, square.getWidth() - 45 * dp);
        touch(square, MotionEvent.ACTION_UP, square.getWidth() - 45 * dp, square.getWidth() - 45 * dp);
        // The colour is read before OK is pressed, since OK closes the dialog.
        int colour = ((ColorDrawable) panels.getChildAt(1).getBackground()).getColor();
        panels.getChildAt(2).performClick();
        idle(0);
        return colour;
    }

    /** A finger held on the first letter of the text until the long press fires. */
    private static void longPressFirstLetter(TextView text) {
        Layout layout = text.getLayout();
        // One pixel past the left edge of the first letter and halfway down the first line, so the
        // touch falls on character 0.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(0) + 1;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        touch(text, MotionEvent.ACTION_DOWN, x, y);
        // The finger stays down for a second so the long press fires before ACTION_UP.
        idle(1000);
        touch(text, MotionEvent.ACTION_UP, x, y);
        idle(0);
    }

    private static float density() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    private static int fontCount(ListView list) {
        // The list wraps its adapter in a HeaderViewListAdapter; the wrapped adapter's count
        // leaves out the footer row.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text sticker the editor keeps for the quote. */
    private static Sticker textSticker(PhotoEditorNative editor) {
        // Reads the editor's private field; it is null until the quote has been placed as a
        // sticker.
        return (Sticker) field(editor, PhotoEditorNative.class, "statusTextSticker");
    }

    private static Object field(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField looks only at the given class and not its superclasses, so type
            // must be the class that declares the field.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing field or failed read fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, so a folder that was never made
        // is simply skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first, since a folder is only deleted once it is empty.
        file.delete();
    }
}
