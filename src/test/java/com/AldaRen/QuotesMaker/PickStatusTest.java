/*
 * Robolectric tests cover the three ways to a quote on PickTextStatusActivity: tapping a row on a
 * category tab, writing a quote in a dialog and then choosing a category, and searching across all
 * quotes. Each path ends in assertEditor, which checks that the PhotoEditorNative intent carries
 * the quote, the background folder and the background count. A category without backgrounds, such
 * as Life, gets the catch-all Other folder with 3. openPick reaches the screen through
 * MenuTest.startMenu, so a catalogue is loaded first; noCatalogueYetShowsNoPages skips that step
 * on purpose.
 */
package com.AldaRen.QuotesMaker;

import static com.AldaRen.QuotesMaker.MenuTest.startMenu;
import static com.AldaRen.QuotesMaker.MenuTest.tap;
import static com.AldaRen.QuotesMaker.MenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.activity.PickTextStatusActivity;
import com.AldaRen.QuotesMaker.ui.activity.SearchStatusActivity;
import com.AldaRen.QuotesMaker.ui.dialog.DialogCate;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick a quote, write one, search; each ends in the editor with the quote and its backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class PickStatusTest {

    @Before
    public void setUp() {
        TestContent.start();
    }

    /**
     * Goes through the menu so that the catalogue is in place before the screen is built.
     */
    private static PickTextStatusActivity openPick() {
        Intent toPick = tap(startMenu(), R.id.btn_make_status);
        return Robolectric.buildActivity(PickTextStatusActivity.class, toPick).setup().get();
    }

    /** A row as the user sees it, tapped; answers the editor's intent. */
    private static Intent tapRow(AdapterView<?> list, int position, String expectedText) {
        // getView with a null convertView builds a new row, so the text is checked exactly as it
        // would be shown.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(expectedText, ((TextView) row.findViewById(R.id.text_status)).getText().toString());
        // The position is also passed as the row id.
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's context is the hosting activity, and its shadow records the editor intent.
        return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
    }

    private static void assertEditor(Intent intent, String text, String folder, int totalBg) {
        assertEquals(PhotoEditorNative.class.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("STATUS_TEXT"));
        assertEquals(folder, intent.getStringExtra("STATUS_FOLDER"));
        // The -1 default makes a missing count extra fail the assertion.
        assertEquals(totalBg, intent.getIntExtra("STATUS_TOTAL_BG", -1));
    }

    @Test
    public void pickQuoteOpensEditorWithItsCategoryOrTheOtherBackgrounds() {
        PickTextStatusActivity pick = openPick();
        TabLayout tabs = pick.findViewById(R.id.indicator);
        assertEquals(2, tabs.getTabCount());
        // Tab titles are the category names in upper case: Life becomes LIFE.
        assertEquals("LIFE", tabs.getTabAt(0).getText().toString());
        assertEquals("LOVE", tabs.getTabAt(1).getText().toString());

        ViewPager pager = pick.findViewById(R.id.pager);
        // Life has no backgrounds: the catch-all category's
        assertEditor(tapRow(page(pick, 0), 0, "Life is short"), "Life is short", "Other", 3);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the tab moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        // The third Love row (index 2); Love has its own 2 backgrounds, so there is no fallback to
        // Other.
        assertEditor(tapRow(page(pick, 1), 2, "All you need is love"), "All you need is love", "Love", 2);
    }

    /** The list of a page, as FragmentPagerAdapter tags its fragments. */
    private static AdapterView<?> page(PickTextStatusActivity pick, int position) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; the
        // fragment's view holds the grid_status list.
        return pick.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.grid_status);
    }

    @Test
    public void writtenQuoteNeedsTwoCharactersThenGoesOnTheChosenCategory() {
        PickTextStatusActivity pick = openPick();
        // The returned intent is ignored; the dialog that opens is what the test works with.
        tap(pick, R.id.image_write_status);
        Dialog write = ShadowDialog.getLatestDialog();
        EditText text = write.findViewById(R.id.ed_status);
        // An empty text triggers msg_status_empty, and no category dialog follows.
        write.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(pick.getString(R.string.msg_status_empty), ShadowToast.getTextOfLatestToast());
        // " a " is three characters long but still fails the minimum, so the length is counted
        // after trimming, which leaves just "a".
        text.setText(" a ");
        write.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(pick.getString(R.string.msg_min_status_text), ShadowToast.getTextOfLatestToast());
        assertTrue(write.isShowing());

        text.setText("My own quote");
        write.findViewById(R.id.btn_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(write.isShowing());
        // The category dialog lists 3 entries: Life, Love, and Other at the end.
        DialogCate cate = (DialogCate) ShadowDialog.getLatestDialog();
        ListView list = cate.findViewById(R.id.list_cate);
        assertEquals(3, list.getAdapter().getCount());
        View love = list.getAdapter().getView(1, null, list);
        assertEquals("Love", ((TextView) love.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Other", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.txt_name)).getText().toString());
        // The click goes to the row view that getView returned, so it is that row's own listener
        // that opens the editor.
        love.performClick();
        assertEditor(shadowOf(pick).getNextStartedActivity(), "My own quote", "Love", 2);
        // Picking a category also closes the dialog.
        assertFalse(cate.isShowing());
    }

    @Test
    public void searchFiltersAllQuotesIgnoringCaseAndAccentsAndOpensEditor() {
        PickTextStatusActivity pick = openPick();
        // the icon answers touches only
        tap(pick.findViewById(R.id.image_search));
        // The touch started the search screen.
        Intent toSearch = shadowOf(pick).getNextStartedActivity();
        assertEquals(SearchStatusActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchStatusActivity search = Robolectric.buildActivity(SearchStatusActivity.class, toSearch).setup().get();
        ListView list = search.findViewById(R.id.list_search);
        // With no query, all 5 quotes from every category are listed.
        assertEquals(5, list.getAdapter().getCount());

        // "LÓVE" still finds 3 quotes, so the filter ignores both case and accents.
        type(search, "LÓVE");
        waitFor(() -> list.getAdapter().getCount() == 3);
        type(search, "no such quote");
        waitFor(() -> list.getAdapter().getCount() == 0);
        // "life IS" narrows the list to the single quote "Life is short".
        type(search, "life IS");
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Life has no backgrounds: the catch-all category's
        assertEditor(tapRow(list, 0, "Life is short"), "Life is short", "Other", 3);
    }

    /** Before the first download there is no catalogue, in the application or the cache: no pages, no crash. */
    @Test
    public void noCatalogueYetShowsNoPages() {
        // Built directly rather than through the menu, so no catalogue fetch runs before the
        // screen appears.
        PickTextStatusActivity pick = Robolectric.buildActivity(PickTextStatusActivity.class).setup().get();
        assertEquals(0, ((ViewPager) pick.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** Types into the search box and waits the search delay. */
    private static void type(SearchStatusActivity search, String query) {
        ((EditText) search.findViewById(R.id.ed_search)).setText(query);
        // Advances the looper by the search delay so the delayed search runs; callers still poll
        // with waitFor, because the results may arrive later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConst.SEARCH_DELAY));
    }
}
