/*
 * Holds the app's fixed settings: server URL templates built from BuildConfig.SERVER_ENDPOINT and
 * DEV_MODE, storage paths, bundle and preference keys, grid column counts and share text.
 * Templates that contain %s and %d are filled with String.format, using a folder name and an
 * integer index. The derived paths copy PATH_FILE_SAVE_PHOTO and PATH_FILE_SAVE_SHARE_PHOTO once,
 * when the class is initialized, so later assignments to those non-final fields do not reach them.
 */
package com.AldaRen.QuotesMaker;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

public class AppConst {
  /**
   * With DEV_MODE true this is "App/PhotoEditor_Test", otherwise "App/PhotoEditor"; every sticker
   * URL below starts from it.
   */
  public static final String URL_ROOT_PHOTO_API =
      String.format("App/%s", BuildConfig.DEV_MODE ? "PhotoEditor_Test" : "PhotoEditor");
  /**
   * This has no SERVER_ENDPOINT prefix, unlike the icon and image templates below. With DEV_MODE
   * false it reads "App/PhotoEditor/Stickers/QuotesMaker_ALDAREN_Stickers.php".
   */
  public static final String URL_STICKER =
      URL_ROOT_PHOTO_API
          + "/Stickers/"
          + (BuildConfig.DEV_MODE ? "Test_" : "QuotesMaker_")
          + "ALDAREN_Stickers.php";
  /**
   * Format with a file name for %s; the result already carries the server endpoint, so it can be
   * loaded as is.
   */
  public static final String URL_TAB_STICKER_ICON =
      BuildConfig.SERVER_ENDPOINT + URL_ROOT_PHOTO_API + "/Stickers/Sticker_Icon/%s";
  /**
   * Takes a sticker folder for %s and an index for %d, e.g. folder "X" and index 3 give
   * ".../Stickers/X/image_3.png".
   */
  public static final String URL_IMAGE_STICKER =
      BuildConfig.SERVER_ENDPOINT + URL_ROOT_PHOTO_API + "/Stickers/%s/image_%d.png";
  public static final String URL_FOLLOW_FACEBOOK =
      "https://www.facebook.com/ExamplePage";
  public static final String URL_ID_FOLLOW_FACEBOOK = "fb://page/000000000000000";
  public static final String URL_PRIVACY =
      "https://privacy.example/privacy-policy/";
  public static final int MIN_SIZE_SELECT_PHOTO = 1;
  public static final int MAX_SIZE_SELECT_PHOTO = 9;

  public static final String DEFAULT_ASSET_FONT = "SVN-Steady.otf";
  public static String[] IMAGE_ACCEPT_EXTENSIONS = new String[]{"jpg", "png", "gif", "jpeg"};
  public static final int COUNT_DEFAULT_ASSETS_FONT = 10;
  public static final String FOLDER_APP = "/QuotesMaker/";
  /**
   * LINK_ROOT has no trailing slash, so each status template below begins its suffix with "/".
   */
  public static final String LINK_ROOT = BuildConfig.SERVER_ENDPOINT + "App";
  public static final String PATH_PREFIX_STATUS_DOWNLOAD = "TamTrang_";
  public static final String IMAGE_STATUS_DOWNLOAD_EXTENSION = ".jpg";
  /**
   * English templates sit under Status_Eng and the _VI ones under Status; each takes a category
   * folder for %s and an image index for %d, with thumbnails in a thumb subfolder.
   */
  public static final String URL_IMAGE_STATUS = LINK_ROOT + "/Status_Eng/%s/StatusOnline/image_%d.jpg";
  public static final String ULR_IMAGE_THUMB_STATUS = LINK_ROOT + "/Status_Eng/%s/StatusOnline/thumb/image_%d.jpg";
  public static final String ULR_BG_STATUS = LINK_ROOT + "/Status_Eng/%s/Background/bg_%d.jpg";
  public static final String ULR_BG_THUMB_STATUS = LINK_ROOT + "/Status_Eng/%s/Background/thumb/bg_%d.jpg";
  public static final String URL_IMAGE_STATUS_VI =
      LINK_ROOT + "/Status/%s/StatusOnline/image_%d.jpg";
  public static final String ULR_IMAGE_THUMB_STATUS_VI = LINK_ROOT
      + "/Status/%s/StatusOnline/thumb/image_%d.jpg";
  public static final String ULR_BG_STATUS_VI = LINK_ROOT + "/Status/%s/Background/bg_%d.jpg";
  public static final String ULR_BG_THUMB_STATUS_VI = LINK_ROOT
      + "/Status/%s/Background/thumb/bg_%d.jpg";
  public static final String KEY_STATUS_FOLDER = "STATUS_FOLDER";
  public static final String KEY_LIST_STATUS_ONLINE = "LIST_STATUS_ONLINE";
  public static final String KEY_STATUS_TEXT = "STATUS_TEXT";
  public static final String KEY_STATUS_TOTAL_BG = "STATUS_TOTAL_BG";
  public static final String KEY_INDEX_STATUS_ONLINE_SELECTED = "INDEX_STATUS_ONLINE_SELECTED";
  public static final int COLUMNS_STATUS = 3;
  public static final int COLUMNS_TEXT_STATUS = 1;
  public static final int COLUMNS_GRID_GALLERY = 3;
  public static final int MAX_LINES_STATUS_TEXT = 3;
  public static final int MIN_STATUS_TEXT = 2;
  public static final String DOT = ".";


  public static final String SHARE_CACHE_STATUS_DATA_COUNTER = "CACHE_COUNTER_STATUS";
  public static final String SHARE_CACHE_STATUS_DATA_VI = "STATUS_DATA_VI";
  public static final String SHARE_CACHE_STATUS_DATA = "STATUS_DATA";
  public static final int RELOAD_STATUS_DATA_TIME_POINT = 10;
  public static final String BUNDLE_KEY_PHOTO_SAVED_PATH = "BUNDLE_KEY_PHOTO_SAVED_PATH";
  public static final String NO_MEDIA_NAME = ".nomedia";
  public static final String PATH_PICTURE_TEMP_FILE = "AnhTamTrang.jpg";

  public static final String BUNDLE_KEY_TUTORIAL_DIALOG = "TUTORIAL_DIALOG";
  public static final String SHARE_PREFS_TUTORIAL_COMPLETED = "TUTORIAL_COMPLETE";
  public static final String SHARE_PREFS_DIALOG_TUTORIAL_COMPLETED = "DIALOG_TUTORIAL_COMPLETE";
  public static final String SHARE_PREFS_CACHE_NAVIGATE_APP = "CACHE_NAVIGATE_APP";
  public static final String SHARF_RELOAD_NAVIGATE_AD = "RELOAD_NAVIGATE_AD";
  public static final String SHARE_PREFS_SAVE_HD_PHOTO = "SHARE_PREFS_SAVE_HD_PHOTO";
  public static final String SHARE_PREFS_DO_NOT_SHOW_AGAIN = "SHARE_PREFS_DO_NOT_SHOW_AGAIN";
  public static final String SHARE_PREFS_CACHED_IMAGE_DOWNLOADED = "IMAGE_SAVE_TO_LOCAL";
  public static final String EMAIL_FEEDBACK = "feedback@mail.example";
  public static final String MAIL_SUBJECT = "Feedback ";

  /**
   * A date pattern whose only separators are underscores, so the formatted time can be used inside
   * a file name.
   */
  public static final String PATTERN_TIME = "dd_MM_yyyy_HH_mm_ss";
  /**
   * A relative path with no leading slash; the final paths below copy its value when the class
   * loads.
   */
  public static String PATH_FILE_SAVE_PHOTO = "mnt/sdcard/QuotesMaker/";
  public static String PATH_FILE_SAVE_SHARE_PHOTO = "mnt/sdcard/Share/";
  /**
   * Resolves to "mnt/sdcard/Share/.nomedia".
   */
  public static final String HIDE_FOLDER_SHARE = PATH_FILE_SAVE_SHARE_PHOTO + NO_MEDIA_NAME;
  /**
   * Resolves to "mnt/sdcard/QuotesMaker/.IMG/"; the crop file and the .nomedia marker below sit
   * inside it, and their leading dots make them hidden entries.
   */
  public static final String TEMP_PHOTO = PATH_FILE_SAVE_PHOTO + ".IMG/";
  public static final String TEMP_PATH_PHOTO_CROP = TEMP_PHOTO + ".cropTmp.jpg";
  public static final String HIDE_FOLDER_TEMP_PHOTO = TEMP_PHOTO + NO_MEDIA_NAME;
  public static final String PATH_FOLDER_STATUS_ONLINE_TEMP = PATH_FILE_SAVE_PHOTO + ".Temp";
  public static final String FOLDER_SAVE_ZIP = PATH_FILE_SAVE_PHOTO + ".Pack";
  public static final String FOLDER_SAVE_FONT_EXTRACT = PATH_FILE_SAVE_PHOTO + ".Fonts";
  /**
   * Empty until code assigns it at run time, since it is a non-final static.
   */
  public static String CAPTURE_IMAGE_FILE_PROVIDER = "";


  /**
   * Arrays.asList gives a fixed-size list, so calling add or remove on it throws
   * UnsupportedOperationException.
   */
  public static final List<String> LIST_PERMISSION_REQUEST = Arrays.asList(
      Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

  public static final String BUNDLE_KEY_LIST_PHOTO = "LIST_PHOTO";
  public static final String BUNDLE_KEY_IMAGE_SELECTED = "IMAGE_SELECTED";
  public static final String BUNDLE_KEY_STICKER_PATH = "BUNDLE_KEY_STICKER_PATH";
  public static final String BUNDLE_KEY_IS_SORT_TAB = "IS_SORT_TAB";
  public static final int DEFAULT_FONT_SIZE = 30;
  public static final String BUNDLE_KEY_PATH_FILE_EDITOR = "BUNDLE_KEY_PATH_FILE_EDITOR";
  public static final String BUNDLE_KEY_TYPE_PHOTO_EDITOR = "BUNDLE_KEY_TYPE_PHOTO_EDITOR";

  public static final long SEARCH_DELAY = 800;
  public static final String NAME_PHOTO_SAVE = "Picture";
  public static final int NUM_REQUEST_FB_AD_FIRST = 3;
  public static String[] STICKER_COLOR = new String[]{"#f5f5f5", "#e7e7e7"};
  public static final int FACEBOOK_FULL_DELAY = 700;

  public static final String MESSAGE_SHARE = "Photo create by: ";
  public static final String MESSAGE_SHARE_VI = "Ảnh được tạo bởi: ";
  /**
   * Append a package name to get its store page, e.g. BASE_GOOGLE_PLAY + CAT_FACE.
   */
  public static final String BASE_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
  /**
   * The "+" encodes a space, so the name can go straight into a URL query.
   */
  public static String NAME_STORE = "Example+Publisher";
  public static String NAME_STORE_VIDEO_MAKER = "com.AldaRen.LoveVideoMakerWithMusic";
  public static final String GAME_STORE = "Sample+Games";

  public static final String CAT_FACE = "com.AldaRen.CatFace.PhotoEditor";
  public static final String MUSIC_VIDEO_MAKER = "com.AldaRen.MusicVideoMaker";
  public static final String ANALYTICS_TRACKING_ID = "UA-00000000-0";
  public static final String FORMAT_FRAME = ".png";

  /**
   * A boxed Boolean; it unboxes to false wherever it is used as a condition.
   */
  public static final Boolean DEFAULT_SAVE_PHOTO_FAST_MODE = false;
}
