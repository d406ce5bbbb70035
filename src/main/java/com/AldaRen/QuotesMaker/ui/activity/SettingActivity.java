/*
 * Binds two checkboxes to shared preferences and writes each change as soon as it is toggled. The
 * link rows go to outside apps through open, which shows message_no_app_to_open when no app takes
 * the intent. The ask-save-mode box is stored inverted: checked means
 * SHARE_PREFS_DO_NOT_SHOW_AGAIN is false.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.R;

import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

/**
 * Save quality and the save-mode question (both read by PhotoEditorNative when saving), feedback by
 * mail, the privacy policy and the Facebook page.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        CheckBox checkSaveHd = (CheckBox) findViewById(R.id.check_save_hd);
        // When the preference has never been written, the box takes
        // AppConst.DEFAULT_SAVE_PHOTO_FAST_MODE.
        checkSaveHd.setChecked(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_SAVE_HD_PHOTO, AppConst.DEFAULT_SAVE_PHOTO_FAST_MODE));
        checkSaveHd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_SAVE_HD_PHOTO, isChecked);
            }
        });
        CheckBox checkAskSaveMode = (CheckBox) findViewById(R.id.check_ask_save_mode);
        // Inverted: an unset preference reads false, so the box starts checked and the question is
        // asked by default. Unchecking stores true.
        checkAskSaveMode.setChecked(!SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_DO_NOT_SHOW_AGAIN, false));
        checkAskSaveMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_DO_NOT_SHOW_AGAIN, !isChecked);
            }
        });
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.text_feedback).setOnClickListener(this);
        findViewById(R.id.text_privacy).setOnClickListener(this);
        findViewById(R.id.text_follow_facebook).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_feedback:
                // ACTION_SENDTO with a mailto Uri is handled by mail apps; the subject is
                // AppConst.MAIL_SUBJECT followed by the app name.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConst.EMAIL_FEEDBACK));
                mail.putExtra(Intent.EXTRA_SUBJECT, AppConst.MAIL_SUBJECT + getString(R.string.app_name));
                open(mail);
                break;
            case R.id.text_privacy:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConst.URL_PRIVACY)));
                break;
            case R.id.text_follow_facebook:
                // the Facebook app's page when it is installed, else the web page
                Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConst.URL_ID_FOLLOW_FACEBOOK));
                // resolveActivity returns null when no installed activity handles the app-page
                // Uri, and then the web URL replaces it.
                if (page.resolveActivity(getPackageManager()) == null) {
                    page = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConst.URL_FOLLOW_FACEBOOK));
                }
                open(page);
                break;
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when nothing handles the intent; catching it
     * here covers every link row with one message instead of a crash.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.show(R.string.message_no_app_to_open);
        }
    }
}
