package com.AldaRen.QuotesMaker.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.R;

import mylibsutil.util.SharePrefUtils;

/**
 * Asks how a picture is saved: HD (PNG) or fast (JPG), with a "don't ask again" box. The choice is
 * stored in the prefs PhotoEditorNative reads (SHARE_PREFS_SAVE_HD_PHOTO, SHARE_PREFS_DO_NOT_SHOW_AGAIN)
 * before the listener is told.
 */
public class DialogChoosePhotoMode extends Dialog implements View.OnClickListener {

    public enum MODE {
        HD, FAST
    }

    public interface OnSaveModeListener {
        void onSave(MODE mode);
    }

    private OnSaveModeListener listener;
    private CheckBox checkDoNotAskAgain;

    public DialogChoosePhotoMode(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_photo_mode);
        checkDoNotAskAgain = (CheckBox) findViewById(R.id.check_do_not_ask_again);
        findViewById(R.id.btn_save_hd).setOnClickListener(this);
        findViewById(R.id.btn_save_fast).setOnClickListener(this);
    }

    public void setListener(OnSaveModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        MODE mode = view.getId() == R.id.btn_save_hd ? MODE.HD : MODE.FAST;
        SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_SAVE_HD_PHOTO, mode == MODE.HD);
        SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_DO_NOT_SHOW_AGAIN, checkDoNotAskAgain.isChecked());
        dismiss();
        if (listener != null) {
            listener.onSave(mode);
        }
    }
}
