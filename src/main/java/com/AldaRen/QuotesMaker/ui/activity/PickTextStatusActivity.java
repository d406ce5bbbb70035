/*
 * Shows status-text categories as swipeable tabs, lets the user write a new status and opens
 * search. Category data comes from the application object, falling back to a JSON string cached in
 * shared preferences and parsed with Gson. getStatusData must fill the list before the pager
 * adapter is set, since the adapter's count, titles and pages all read it. The write button opens
 * a dialog that checks the text before passing it with the categories to DialogCate. The header is
 * sized from the screen height, and an ad is created and destroyed under a per-instance key.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.GlobalApplication;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.CateOther;
import com.AldaRen.QuotesMaker.model.Data;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.ui.custom.CustomTabPageIndicator;
import com.AldaRen.QuotesMaker.ui.dialog.DialogCate;
import com.AldaRen.QuotesMaker.ui.fragment.ListStatusTextFragment;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

/** Activity to pick a text status from the status categories
 *
 */
public class PickTextStatusActivity extends BaseActivity{
    /**
     * This tag string differs from the class name.
     */
    private static final String TAG = "StatusOnlineActivity";
    /** Reference screen height used to scale the title bar */
    public static final int ORIGIN_HEIGHT_SCREEN = 1280;

    @BindView(R.id.root_title_bar) RelativeLayout rootHeader;
    @BindView(R.id.image_back) ImageView buttonBackHome;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.image_write_status) ImageView btnWriteStatus;

    private CustomTabPageIndicator mTabPageIndicator;
    private ViewPager mViewPager;
    private ArrayList<ListStatusText> listCateStatus;
    /**
     * Passed both to every tab's fragment and to DialogCate, alongside listCateStatus.
     */
    private CateOther cateOther;

    /**
     * The key the ad is registered under; onDestroy passes the same string to release it.
     */
    private String keyAdvanced = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_text_status);
        ButterKnife.bind(this);

        // The search icon is looked up directly, not bound like the other views, and opens search
        // through a custom touch listener.
        AppUtils.setOnCustomTouchViewScaleNotOther((ImageView) findViewById(R.id.image_search),
                new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                gotoSearchStatus();
            }
        });

        // Must run before the adapter is created below, because getCount reads listCateStatus at
        // once.
        getStatusData();

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabPageIndicator = (CustomTabPageIndicator) findViewById(R.id.indicator);

        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(0, 0, 0, 0);
        mViewPager.setPageMargin(0);
        mViewPager.setPageMarginDrawable(new ColorDrawable(Color.TRANSPARENT));

        StatusTextPagerAdapter mFragmentPagerAdapter = new StatusTextPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // The indicator builds its tabs from the pager, so the adapter has to be set first.
        mTabPageIndicator.setViewPager(mViewPager);

        Animation animationButton = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom2);
        btnWriteStatus.startAnimation(animationButton);

        textTitle.setText(getString(R.string.text_pick_text));
        // Runs after binding, since it changes the bound views' layout params.
        resizeLayout();
        final LinearLayout layoutAds = (LinearLayout) findViewById(R.id.layoutAds);
        AdManager.getInstance().createAdvancedAndAddView(this, layoutAds,
                CustomLayoutAdvanced.getAdMobView100dp(this),
                CustomLayoutAdvanced.getFacebookView100dp(this),
                AdSizeAdvanced.HEIGHT_100DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded(AdNetworks adNetworks) {
                        // Only an AdMob load resizes the ad container; other networks keep its
                        // layout height.
                        if(adNetworks == AdNetworks.ADMOB) {
                            int px = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), getApplicationContext());
                            layoutAds.getLayoutParams().height = px;
                        }
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyAdvanced);
    }

    /**
     * Picks the Vietnamese cache key when the device locale is Vietnamese and the default key
     * otherwise; a blank string gives null, and malformed JSON makes Gson throw.
     */
    private Data loadStatusDataFromJson() {
        String jsonStatus = "";
        //:: load json status from cached
        if(ExtraUtils.isLocaleVn())
            jsonStatus = SharePrefUtils.getString("STATUS_DATA_VI", "");
        else
            jsonStatus = SharePrefUtils.getString("STATUS_DATA", "");
        //:: convert json to object
        if(!ExtraUtils.isBlank(jsonStatus)) {
            return new Gson().fromJson(jsonStatus, Data.class);
        }
        return null;
    }

    private void getValuesFromCached() {
        Data data = loadStatusDataFromJson();
        // When the cache is empty, both fields keep whatever the application returned, possibly
        // null.
        if(data != null) {
            this.cateOther = data.getCateOther();
            // The cast throws ClassCastException if the parsed data holds any List other than an
            // ArrayList.
            this.listCateStatus = (ArrayList<ListStatusText>) data.getListStatusText();
        }
    }

    /** get all data from class application*/
    private void getStatusData() {
        GlobalApplication application = (GlobalApplication) getApplication();
        listCateStatus = application.getListStatusText();
        cateOther = application.getCateOther();

        // Any one missing piece sends both fields to the cache, replacing even a valid list from
        // the application when the cache has data.
        if(listCateStatus == null || listCateStatus.isEmpty() || cateOther == null) {
            //get cached status data from json status
            getValuesFromCached();
        }
    }

    /**
     * Init all component resize
     */
    private void resizeLayout() {
        // For a 1920 px tall screen with a 0 px navigation bar, the bar is 1920 * 80 / 1280 = 120
        // px high; a 1080 px wide screen makes the write button 1080 / 6 = 180 px square.
        DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(this);
        //:: Resize navigate bar
        int heightScreenWithoutNavigateBar = displayMetrics.heightPixels - AppUtils.getNavigateBarHeight(this);
        //:: title bar is 80px high on the reference screen
        int heightToolbar = (int) (heightScreenWithoutNavigateBar * 80.0F / ORIGIN_HEIGHT_SCREEN);
        //:: resize header screen height with ratio
        rootHeader.getLayoutParams().height = heightToolbar;
        //:: resize button back (height bar)
        setSquareSize(buttonBackHome, heightToolbar);
        textTitle.getLayoutParams().height = heightToolbar;
        int btnWriteStatusSize = displayMetrics.widthPixels / 6;
        setSquareSize(btnWriteStatus, btnWriteStatusSize);
    }

    /**
     * Works on the existing layout params, so the view must already have them, which holds for
     * views in an inflated layout.
     */
    private void setSquareSize(View view, int size) {
        view.getLayoutParams().width = size;
        view.getLayoutParams().height = size;
    }

    @OnClick({R.id.image_back, R.id.image_write_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // finish closes this screen directly, without the back handling that onBackPressed
                // would run.
                finish();
                break;
            case R.id.image_write_status:
                showTextStatusDialog();
                break;
        }
    }

    // go to activity search status
    private void gotoSearchStatus() {
        Intent intent = new Intent(this, SearchStatusActivity.class);
        startActivity(intent);
    }

    private void showTextStatusDialog() {
        // The app theme is used as the dialog theme, so the dialog does not take the default alert
        // dialog look.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppTheme);
        builder.setCancelable(true);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_write_text_status, null, false);
        // Set dialog view
        builder.setView(view);

        // create the AlertDialog object
        final AlertDialog dialog = builder.create();
        // Only the Cancel button or the back key closes the dialog; touches outside it are
        // ignored.
        dialog.setCanceledOnTouchOutside(false);

        onDialogStatusClick(dialog, view);
        // Called before show, since a window feature cannot be requested once the dialog's content
        // has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(this);
        int width = displayMetrics.widthPixels;
        // A fresh params object replaces all window attributes; on a 1080 px wide screen the
        // dialog is (int)(1080 * 0.93) = 1004 px wide.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = (int) (width * 0.93);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;

        // The dim amount only takes effect because FLAG_DIM_BEHIND is set.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    // Handle dialog onclick
    private void onDialogStatusClick(final Dialog dialog, View view) {
        TextView textStatusTitle = (TextView) view.findViewById(R.id.text_status_title);
        final EditText edtStatus = (EditText) view.findViewById(R.id.ed_status);
        Button btnCancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        Button btnOk = (Button) view.findViewById(R.id.btn_dialog_ok);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text of only spaces counts as blank and surrounding spaces do
                // not count toward the minimum length.
                String statusContent = edtStatus.getText().toString().trim();
                if(ExtraUtils.isBlank(statusContent)) {
                    T.show(R.string.msg_status_empty);
                    edtStatus.requestFocus();
                }
                else if(statusContent.length() < AppConst.MIN_STATUS_TEXT) {
                    T.show(R.string.msg_min_status_text);
                    edtStatus.requestFocus();
                }
                else {
                    // The dialog closes only for valid text; for invalid input it stays open with
                    // focus back on the field.
                    dialog.dismiss();
                    //:: show dialog pick cate
                    new DialogCate(PickTextStatusActivity.this, listCateStatus, cateOther, statusContent).show();
                }
            }
        });
    }

    /**
     * class StatusTextPagerAdapter extends FragmentPagerAdapter
     * class adapter handle view pager
     */
    private class StatusTextPagerAdapter extends FragmentPagerAdapter {
        public StatusTextPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions match list indexes, so the tab order is the order of the categories in the
            // list.
            ListStatusText listStatusText = listCateStatus.get(position);
            return ListStatusTextFragment.newInstance(listStatusText, cateOther);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final ListStatusText listStatusText = listCateStatus.get(position);
            // toUpperCase without a locale uses the device's default locale.
            return listStatusText.getName().toUpperCase();
        }

        @Override
        public int getCount() {
            // If the list changes, notifyDataSetChanged must be called, or the pager's page count
            // goes stale. With no list in the application or the cache there are no pages.
            return listCateStatus == null ? 0 : listCateStatus.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the ad is released here; the pager's fragments are left to the fragment manager.
        super.onDestroy();
        AdManager.getInstance().destroy(keyAdvanced);
    }
}
