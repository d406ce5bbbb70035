package com.AldaRen.QuotesMaker.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.CustomAdsFor;
import com.AldaRen.QuotesMaker.FirebaseConstants;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.SetupAdManagerForCustomAdvanced;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.adapter.FontAdapter;
import com.AldaRen.QuotesMaker.ui.interfaces.IFont;
import com.bazooka.libpackfonts.FontsManagerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * Lists the asset fonts followed by fonts extracted under AppConst.FOLDER_SAVE_FONT_EXTRACT, and
 * reloads when the count on disk differs from what the adapter holds.
 */
public class DialogFont extends Dialog {
  private static final String TAG = "DialogFont";
  private PhotoEditorNative photoEditorActivity;
  private ListView listDialogFont;
  private FontAdapter mFontAdapter;
  private ArrayList<Typeface> mListFont = new ArrayList<>();
  private String mTextContent;
  private View mFooterDownload;

  public DialogFont(PhotoEditorNative activity, String textContent, IFont iFont) {
    super(activity);
    photoEditorActivity = activity;
    mTextContent = textContent;
    // requestFeature has to run before setContentView, otherwise Android throws once content has
    // been added.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_font);

    LinearLayout layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);
    // The root is sized to 80% of the screen width and 70% of its height, e.g. 1080x1920 gives
    // 864x1344.
    layoutRoot.getLayoutParams().width = (int) (SCREEN.width / 100.0F * 80.0F);
    layoutRoot.getLayoutParams().height = (int) (SCREEN.height / 100.0F * 70.0F);
    listDialogFont = (ListView) findViewById(R.id.list_font);
    mFontAdapter = new FontAdapter(activity, mTextContent, iFont);
    // Fonts load in the background; the adapter is attached only in onCompleted.
    refreshListFont();
  }

  /**
   * truong hop download font them vao sdcard
   */
  private void checkFontAndDownloadFont() {
    //neu chuyen den man hinh download font mà có font mới thì refresh lại list font
    if (isCountingFontChanged()) {
      refreshListFont();
    }
  }

  /**
   * show footer download font
   */
  private void showFooterDownload() {
    //neu da show thi ko addFooterView nua
    if (listDialogFont.getFooterViewsCount() > 0) return;

    if (mFooterDownload == null) {
      mFooterDownload = LayoutInflater.from(photoEditorActivity).inflate(R.layout.footer_download_font, null);
      mFooterDownload.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The font screen opens only when this returns true; otherwise nothing opens from here.
          if (photoEditorActivity.requestWritePermissionForDownloadFont(PhotoEditorNative.DownloadFont.DIALOG)){
            showDownloadFontsScreen();
          }
        }
      });
    }
    //neu da show thi ko addFooterView nua
    if (listDialogFont.getFooterViewsCount() != 0) return;
    listDialogFont.addFooterView(mFooterDownload);
  }

  /**
   * The extract folder passed here is the same one refreshListFont scans, so fonts saved there
   * show up on the next show().
   */
  public void showDownloadFontsScreen() {
    SetupAdManagerForCustomAdvanced.setCustomAdsFor(photoEditorActivity, CustomAdsFor.PICK_IMAGE_CATEGORY);
    Intent intent = new Intent(photoEditorActivity, FontsManagerActivity.class);
    intent.putExtra("PATH_TO_SAVE_FONT", AppConst.FOLDER_SAVE_FONT_EXTRACT);
    intent.putExtra("PATH_TO_SAVE_ZIP", AppConst.FOLDER_SAVE_ZIP);
    intent.putExtra("KEY_FIREBASE_RELOAD_DATA", "ALL_REQUEST_RELOAD_FONTS");
    intent.putExtra("FIREBASE_DEFAULT_ID", FirebaseConstants.getDefaultValues());
    photoEditorActivity.startActivity(intent);
  }

  private void removeFooterDownload() {
    //chi remove khi footer dang duoc show
    if (listDialogFont.getFooterViewsCount() != 0) {
      listDialogFont.removeFooterView(mFooterDownload);
    }
  }

  /**
   * them cac font download boi bang lai ve vao list font
   */
  private void addMoreFonts(File[] fileChilds) {
    // listFiles returns null for a non-directory or on an I/O error, and then nothing is added.
    if (fileChilds == null) return;


    for (File childFile : fileChilds) {
      //TODO  kiem tra file fonts, de tranh crash app
      try {
        // Each file has its own try, so one font that fails to load does not stop the rest.
        Typeface tf = Typeface.createFromFile(childFile.getAbsolutePath());
        mListFont.add(tf);
      } catch (RuntimeException exception) {
        exception.printStackTrace();
      }
    }

  }

  /**
   * add cac font tu trong file asset
   */
  private void addFontFromAssets() {
    // A fresh list on every call makes a refresh replace the fonts instead of appending
    // duplicates.
    mListFont = new ArrayList<>();
    try {
      for (String fontFile : photoEditorActivity.getAssets().list("fonts")) {
        //TODO  kiem tra file fonts, de tranh crash app
        try {
          Typeface tf = Typeface.createFromAsset(photoEditorActivity.getAssets(), "fonts/" + fontFile);
          mListFont.add(tf);
        } catch (RuntimeException exception) {
          exception.printStackTrace();
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * refresh list font, gan list vao adapter
   */
  public void refreshListFont() {
    L.d("TAG___", "start refreshListTabFont() ");

    UtilLib.getInstance().doBackGround(new IDoBackGround() {

      @Override
      public void onDoBackGround(boolean isMainThread) {

        // Asset fonts come first and downloaded fonts after them. Downloaded fonts are read one
        // level deep: only files inside subfolders of the extract folder count, and loose files at
        // the top are skipped.
        addFontFromAssets();
        //sau khi da xong file fonts trong asset ,them vao cac font download neu co
        final File dirDownloadFonts = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
        if (!dirDownloadFonts.exists() ||
            dirDownloadFonts.length() <= 0) {
          // Returning here leaves only the asset fonts in mListFont.
          return;
        }
        File[] fileChildren = dirDownloadFonts.listFiles(); //mang cac font,
        if (fileChildren != null) {
          for (File fontFolder : fileChildren) {
            if (!fontFolder.isDirectory()) continue;
            //neu isDirectory
            addMoreFonts(fontFolder.listFiles());
          }
        }
      }

      @Override
      public void onCompleted() {
        photoEditorActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (mFontAdapter != null) {
              mFontAdapter.setListFonts(mListFont);
              // The adapter is attached once; later refreshes only notify it of the new list.
              if (listDialogFont.getAdapter() == null) {
                listDialogFont.setAdapter(mFontAdapter);
              } else {
                mFontAdapter.notifyDataSetChanged();
              }
            }
            showFooterDownload();
          }
        });
      }
    });

  }

  /**
   * lay so luong so font cua list font, neu network load xong
   * va so font của dialog font
   */
  private boolean isCountingFontChanged() {
    // With no adapter the count is treated as changed, which forces a reload.
    if (mFontAdapter == null) return true;
    //so luong font da co vao dialog
    int listFontLength = mFontAdapter.getCount();

    File dirFontExtract = new File(AppConst.FOLDER_SAVE_FONT_EXTRACT);
    int extractedFontCount = 0;
    if (dirFontExtract.exists() && dirFontExtract.listFiles() != null) {
      File[] arrFile = dirFontExtract.listFiles();
      //tinh tong so file tat ca cac font
      for (File file : arrFile) {
        if (!file.isDirectory()) continue;
        //neu isDirectory
        if (file.listFiles() == null) continue;
        // Counts every entry in each subfolder, the same files addMoreFonts tries. For example, 20
        // asset fonts plus folders of 3 and 5 files gives 28 expected.
        extractedFontCount += file.listFiles().length;
      }
    }

    //tổng số font asset + network
    int assetFontCount = AppConst.COUNT_DEFAULT_ASSETS_FONT; //Tạm nếu có lỗi
    try {
      assetFontCount = photoEditorActivity.getAssets().list("fonts").length; //so luong font load tu asset
    } catch (IOException e) {
      e.printStackTrace();
    }

    int expectedFontCount = assetFontCount + extractedFontCount;

    return listFontLength != expectedFontCount;
  }

  public void updateStatus(String textContent) {
    mTextContent = textContent;
  }

  @Override
  public void show() {
    //TODO  check xem co font download thêm vào ko
    checkFontAndDownloadFont();

    if (mFontAdapter != null) {
      // mTextContent must not be null here, since equals is called on it.
      if (!mTextContent.equals(mFontAdapter.getCurrentStatus())) {
        L.d(TAG, "STATUS CHANGED...");
        mFontAdapter.updateStatus(mTextContent);
      }
    }

    super.show();
  }
}
