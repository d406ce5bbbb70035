/*
 * Runs the font tab, a list of typefaces that the adapter applies to the status text view. The
 * fonts come from the app's assets and from subfolders of the downloaded-fonts folder.
 * refreshListTabFont loads them through UtilLib's doBackGround, then uses runOnUiThread to hand
 * the list to the adapter and add a download footer. On each show, the adapter's count is compared
 * with the number of font files, and the list reloads only when they differ. The footer opens the
 * font download screen once write permission is granted, and a tap on viewClickFont asks the
 * ITabClickHide owner to close the tab.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.CustomAdsFor;
import com.AldaRen.QuotesMaker.FirebaseConstants;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.SetupAdManagerForCustomAdvanced;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.adapter.FontAdapter;
import com.AldaRen.QuotesMaker.ui.components.ManagerTextEditor;
import com.AldaRen.QuotesMaker.ui.interfaces.ITabClickHide;
import com.bazooka.libpackfonts.FontsManagerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class TabFont implements View.OnClickListener {
    private static final String TAG = "TabFont";
    @BindView(R.id.list_tab_font)
    ListView listTabFont;
    @BindView(R.id.tabFont)
    LinearLayout tabFont;

    @BindView(R.id.viewClickFont)
    RelativeLayout viewClickFont;
    /**
     * Rebuilt on every refresh: first replaced with the asset fonts, then extended with the
     * downloaded ones.
     */
    private ArrayList<Typeface> mListFont = new ArrayList<>();
    /**
     * Created once in the constructor; refreshListTabFont sets it on the list the first time and
     * only notifies it after that.
     */
    private FontAdapter mAdapterFont;
    private PhotoEditorNative photoEditorActivity;
    private TextView ed_txtStatus;
    private ITabClickHide iTabClickHide;
    /**
     * Inflated the first time it is needed and then reused, so adding and removing it does not
     * recreate the view.
     */
    private View mFooterDownload;

    public TabFont(PhotoEditorNative photoEditorActivity, TextView ed_txtStatus) {
        this.photoEditorActivity = photoEditorActivity;
        ButterKnife.bind(this, photoEditorActivity);
        this.ed_txtStatus = ed_txtStatus;
        // Registering a listener makes tabFont clickable, so taps on the panel are consumed there,
        // and onClick ignores them.
        tabFont.setOnClickListener(this);
        viewClickFont.setOnClickListener(this);
        // The list height is 30% of screen height, so a height of 2000 gives 600.
        listTabFont.getLayoutParams().height = (int) (SCREEN.height / 100f * 30);
        // set data for listview
        mAdapterFont = new FontAdapter(photoEditorActivity, ed_txtStatus);
        // The adapter must exist before the refresh, because the refresh's completion step sets it
        // on the list.
        refreshListTabFont();
    }

    /**
     * Reloads only when the font count on disk differs from the adapter's, which avoids a full
     * reload on every show.
     */
    private void checkFontAndDownloadFont() {
        if (isCountingFontChanged()) {
            refreshListTabFont();
        }
    }

    private void showFooterDownload() {
        // Returns when the footer exists and a footer is already attached, so the same footer is
        // never added twice.
        if (mFooterDownload != null && listTabFont.getFooterViewsCount() > 0) {
            return;
        }
        if (mFooterDownload == null) {
            mFooterDownload = LayoutInflater.from(photoEditorActivity).inflate(R.layout.footer_download_font, null);
            mFooterDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The download screen opens here only when permission is already granted;
                    // otherwise this listener does nothing more.
                    boolean isGranted = photoEditorActivity.requestWritePermissionForDownloadFont(PhotoEditorNative.DownloadFont.TAB);
                    if (isGranted) {
                        showDownloadFontsScreen();
                    }

                }
            });
        }
        if (listTabFont.getFooterViewsCount() == 0) {
            listTabFont.addFooterView(mFooterDownload);
        }
    }

    public void showDownloadFontsScreen() {

        // Sets the ad placement before leaving the editor. It then starts the font manager with
        // the folder to extract fonts into, the folder for zips, a reload key and the default
        // values.
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(photoEditorActivity, CustomAdsFor.PICK_IMAGE_CATEGORY);
        Intent intent = new Intent(photoEditorActivity, FontsManagerActivity.class);
        intent.putExtra("PATH_TO_SAVE_FONT", AppConst.FOLDER_SAVE_FONT_EXTRACT);
        intent.putExtra("PATH_TO_SAVE_ZIP", AppConst.FOLDER_SAVE_ZIP);
        intent.putExtra("KEY_FIREBASE_RELOAD_DATA", "ALL_REQUEST_RELOAD_FONTS");
        intent.putExtra("FIREBASE_DEFAULT_ID", FirebaseConstants.getDefaultValues());
        photoEditorActivity.startActivity(intent);
    }

    private void removeFooterDownload() {
        // With no footer attached there is nothing to remove.
        if (listTabFont.getFooterViewsCount() == 0) {
            return;
        }
        listTabFont.removeFooterView(mFooterDownload);
    }

    private void addMoreFonts(File[] data) {
        // File.listFiles gives null for a non-directory or on an I/O error, and that is treated as
        // no fonts.
        if (data == null) {
            return;
        }
        if (mListFont == null) {
            mListFont = new ArrayList<>();
        }

        for (File f : data) {
            Typeface typeface;
            try {
                // A file that Typeface cannot load throws a RuntimeException and is skipped, so
                // the list may hold fewer fonts than there are files.
                typeface = Typeface.createFromFile(f.getAbsolutePath());
                mListFont.add(typeface);

            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }

        }
    }

    private void addFontFromAssets() {
        // A fresh list here keeps a repeated refresh from stacking fonts on top of the previous
        // ones.
        mListFont = new ArrayList<>();
        try {
            String[] list = photoEditorActivity.getAssets().list("fonts");

            if (list != null) {
                for (String fontFile : list) {
                    Typeface typeface;
                    try {
                        // Asset paths are relative to the assets root, hence the fonts/ prefix.
                        typeface = Typeface.createFromAsset(
                                photoEditorActivity.getAssets(), "fonts/" + fontFile);
                        mListFont.add(typeface);
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    }

                }
            }
        } catch (IOException e) {
            // If listing the assets fails, the list stays empty and only downloaded fonts are
            // added.
            e.printStackTrace();
        }

    }

    public void refreshListTabFont() {
        L.d("TAG___", "start refreshListTabFont() ");
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isMainThread) {
                addFontFromAssets();

                File dir = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
                // Without the extract folder, only the asset fonts are kept.
                if (!dir.exists() || dir.length() <= 0) {
                    return;
                }

                File[] listFiles = dir.listFiles();
                if (listFiles == null) { // ko co folder con bat loi
                    return;
                }
                // Only subfolders are scanned, one level deep; plain files that sit directly in
                // the folder are not loaded.
                for (File file : listFiles) {
                    if (file.isDirectory() && mAdapterFont != null) {
                        addMoreFonts(file.listFiles());
                    }
                }
            }

            @Override
            public void onCompleted() {
                // The adapter and the ListView are touched only on the UI thread, hence
                // runOnUiThread.
                photoEditorActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapterFont != null) {
                            mAdapterFont.setListFonts(mListFont);
                            // The first completion sets the adapter; later ones only notify it
                            // that the list was replaced.
                            if (listTabFont.getAdapter() == null) {
                                listTabFont.setAdapter(mAdapterFont);
                            } else {
                                mAdapterFont.notifyDataSetChanged();
                            }
                        }
                        // The footer is checked for after every refresh, even when there is no
                        // adapter.
                        showFooterDownload();
                    }
                });
            }
        });
    }


    /**
     * Skips when the panel is already visible. Otherwise it checks for new fonts, passes changed
     * status text to the adapter, then slides the panel in.
     */
    public void show() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (tabFont.getVisibility() == View.VISIBLE) {
                    return;
                }

                checkFontAndDownloadFont();

                if (mAdapterFont != null) {
                    String statusText = ed_txtStatus.getText().toString();
                    // Passes the text on only when it differs from what the adapter already holds,
                    // so an unchanged status causes no update.
                    if (!statusText.equals(mAdapterFont.getCurrentStatus())) {
                        L.d(TAG, "STATUS CHANGED...");
                        mAdapterFont.updateStatus(statusText);
                    }
                }

                viewClickFont.setVisibility(View.VISIBLE);
                tabFont.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom);
                tabFont.startAnimation(animation);
            }
        });
    }


    /**
     * Hides viewClickFont at once and sets the panel GONE after a delay of 300 when animated, so
     * slide_out_bottom plays on a visible panel; without animation the delay is 0.
     */
    public void hide(final boolean isAnimation) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (tabFont.getVisibility() == View.GONE) {
                    return;
                }
                viewClickFont.setVisibility(View.GONE);
                int timeDelay = 0;
                if (isAnimation) {
                    Animation animation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_bottom);
                    tabFont.startAnimation(animation);
                    timeDelay = 300;
                }
                UtilLib.getInstance().handlerDelay(new IHandler() {
                    @Override
                    public void doWork() {
                        tabFont.setVisibility(View.GONE);
                    }
                }, timeDelay);

            }
        });
    }

    public boolean isShow() {
        return tabFont.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true when the adapter's count differs from the asset fonts plus the files in each
     * subfolder of the extract folder, and also when no adapter exists. For example, subfolders
     * with 3 and 4 files plus 10 asset fonts give 17, so an adapter holding 10 fonts means a
     * reload is needed.
     */
    private boolean isCountingFontChanged() {
        if (mAdapterFont != null) {
            int countFontInList = mAdapterFont.getCount();
            int countTotalFontCurrent;
            File f = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
            // A missing or unlistable folder counts as zero downloaded fonts.
            if (!f.exists() || f.listFiles() == null) {
                countTotalFontCurrent = 0;
            } else {
                File[] listFiles = f.listFiles();
                countTotalFontCurrent = 0;

                for (File file : listFiles) {
                    if (file.isDirectory() && file.listFiles() != null) {
                        countTotalFontCurrent += file.listFiles().length;
                    }
                }
            }

            int fontInAsset = AppConst.COUNT_DEFAULT_ASSETS_FONT; // neu bi loi mac dinh 10 phan tu nam trong assets
            try {
                fontInAsset = photoEditorActivity.getAssets().list("fonts").length;
            } catch (IOException e) {
                e.printStackTrace();
            }

            countTotalFontCurrent += fontInAsset;
            return countFontInList != countTotalFontCurrent;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the dimmed area is handled; the hide request is sent only while the tab is visible,
        // so iTabClickHide must be set by then.
        if (v.getId() == R.id.viewClickFont) {
            if (isShow()) {
                iTabClickHide.onTabClickHide(ManagerTextEditor.TAB.FONT);
            }
        }
    }

    public ITabClickHide getiTabClickHide() {
        return iTabClickHide;
    }

    public void setiTabClickHide(ITabClickHide iTabClickHide) {
        this.iTabClickHide = iTabClickHide;
    }
}
