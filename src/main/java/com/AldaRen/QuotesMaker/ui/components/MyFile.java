/*
 * Prepares the folders used to save photos and writes bitmaps there as PNG files.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.app.Activity;
import android.graphics.Bitmap;

import com.AldaRen.QuotesMaker.AppConst;

import java.io.File;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.FileUtils;

public class MyFile {
    /**
     * If the save folder exists after the create attempt, the share folder is created too and the
     * configured paths stay; otherwise both paths are pointed at the same app folder on external
     * storage.
     */
    public static void init(Activity ac) {
        ExtraUtils.createFolder(AppConst.PATH_FILE_SAVE_PHOTO);
        File saveFolder = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        if (saveFolder.exists()) {
            ExtraUtils.createFolder(AppConst.PATH_FILE_SAVE_SHARE_PHOTO);
            return;
        }
        // Fall back to the app's external storage folder when the save folder can't be created
        AppConst.PATH_FILE_SAVE_PHOTO = FileUtils.getAbsolutePathOnExternalStorage(ac, "");
        AppConst.PATH_FILE_SAVE_SHARE_PHOTO = AppConst.PATH_FILE_SAVE_PHOTO;
    }

    public static void saveFile(Bitmap bmp, String fileURL) {
        ExtraUtils.saveBitmapToPNG(bmp, fileURL);
    }
}
