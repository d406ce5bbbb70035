/*
 * Shows online status categories as swipeable tabs, each page a ListStatusFragment for one
 * category, with an animated store link in the title bar and an advanced ad below. onCreate takes
 * the category list from the application object and falls back to JSON cached in shared
 * preferences when that list is null or empty. It closes the screen if the list is still null,
 * then removes categories without templates before building the pager. The adapter reads the
 * shared listCateStatus field directly, so the list is filtered before setAdapter. resizeLayout
 * scales the title bar from screen height, and onDestroy releases the ad registered under
 * keyAdvanced.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.AldaRen.QuotesMaker.model.Data;
import com.AldaRen.QuotesMaker.model.ListStatusOnline;
import com.AldaRen.QuotesMaker.ui.custom.CustomTabPageIndicator;
import com.AldaRen.QuotesMaker.ui.fragment.ListStatusFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Controller for StatusOnlineActivity screen.
 *
 */

public class StatusOnlineActivity extends BaseActivity {

    private static final String TAG = StatusOnlineActivity.class.getSimpleName();

    @BindView(R.id.root_title_bar) RelativeLayout rootHeader;
    @BindView(R.id.image_back) ImageView buttonBackHome;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.image_write_status) ImageView imageWrite;

    /**
     * Looked up by hand in onCreate rather than bound; its drawable must be an AnimationDrawable
     * because resizeLayout casts it and starts it.
     */
    private ImageView buttonTopAds;

    //view pager
    private CustomTabPageIndicator mTabPageIndicator;
    private ViewPager mViewPager;
    /**
     * Shared by onCreate and the pager adapter; filterListStatus removes entries from this list in
     * place.
     */
    private ArrayList<ListStatusOnline> listCateStatus;

    /**
     * Reference screen height in pixels; resizeLayout gives sizes for this height and scales them
     * to the device.
     */
    private static final int ORIGIN_HEIGHT_SCREEN = 1280;

    /**
     * Creation time in milliseconds as text, used as the key under which this screen's ad is
     * created and later destroyed.
     */
    private String keyAdvanced = System.currentTimeMillis() + "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_online);

        ButterKnife.bind(this);

        buttonTopAds = (ImageView) findViewById(R.id.image_right_ads);
        // Set before resizeLayout runs, since that method casts this drawable to
        // AnimationDrawable.
        buttonTopAds.setImageResource(R.drawable.ads_fade_animator);
        UtilLib.getInstance().setOnCustomTouchViewScale(buttonTopAds, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                UtilLib.getInstance().nextMyListAppOnGooglePlay(StatusOnlineActivity.this, AppConst.NAME_STORE);
            }
        });

        //GET DATA
        listCateStatus = ((GlobalApplication)getApplication()).getListStatusOnline();
        // The cache is read only when the application holds no usable list.
        if(listCateStatus == null || listCateStatus.isEmpty()) {
            getValuesFromCached();
        }

        // Reached when neither source gave a list; an empty list passes this check and leads to a
        // pager with no pages.
        if(listCateStatus == null) {
            T.show("No photo, please try again!");
            finish();
            return;
        }

        //FILTER LIST
        listCateStatus = filterListStatus(listCateStatus);
        imageWrite.setVisibility(View.GONE);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabPageIndicator = (CustomTabPageIndicator) findViewById(R.id.indicator);
        // Zero padding and margin with a transparent divider make pages sit edge to edge.
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(0, 0, 0, 0);
        mViewPager.setPageMargin(0);
        mViewPager.setPageMarginDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Built only after filtering, because the adapter counts and indexes listCateStatus
        // directly.
        StatusOnlinePagerAdapter mAdapter = new StatusOnlinePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The indicator reads page titles from the adapter, so the adapter is set first.
        mTabPageIndicator.setViewPager(mViewPager);

        textTitle.setText(getString(R.string.text_pick_status));

        //RESIZE
        resizeLayout();

        final LinearLayout mLayoutAds = (LinearLayout) findViewById(R.id.layoutAds);
        // The ad host height is changed only when AdMob serves; for any other network the layout's
        // own height is kept.
        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds, CustomLayoutAdvanced.getAdMobView100dp(this), CustomLayoutAdvanced.getFacebookView100dp(this), AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {

            @Override
            public void OnLoaded(AdNetworks adNetworks) {
                if(adNetworks == AdNetworks.ADMOB) {
                    // The 100dp ad height is converted to pixels by ExtraUtils and written into
                    // the host's layout params.
                    int adsHeight = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), getApplicationContext());
                    LayoutParams adsLayoutParams = mLayoutAds.getLayoutParams();
                    adsLayoutParams.height = adsHeight;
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
     * Returns null when the stored string is blank, otherwise the parsed Data; the preference key
     * is chosen by ExtraUtils.isLocaleVn, and malformed JSON makes Gson throw, which is not caught
     * here.
     */
    private Data loadStatusDataFromJson() {
        String jsonData;

        jsonData = SharePrefUtils.getString(ExtraUtils.isLocaleVn() ? "STATUS_DATA_VI" : "STATUS_DATA", "");
        if (!ExtraUtils.isBlank(jsonData)) {
            return new Gson().fromJson(jsonData, Data.class);
        }
        return null;
    }

    /**
     * Leaves listCateStatus unchanged when no cached data exists.
     */
    private void getValuesFromCached() {
        Data data = loadStatusDataFromJson();
        if (data != null) {
            // The parsed list must be an ArrayList at runtime.
            listCateStatus = (ArrayList<ListStatusOnline>) data.getListStatusOnline();
        }
    }

    /**
     * Removes every category whose getTotalTemplate is zero and returns the same list object; null
     * is returned as is.
     */
    private ArrayList<ListStatusOnline> filterListStatus(ArrayList<ListStatusOnline> listCate) {
        if(listCate == null) return listCate;

        // i advances only when nothing is removed, because a removal shifts the next item into
        // slot i. Example: totals [0,0,3] remove twice at i=0, leaving [3]; then i becomes 1,
        // equals the size, and the loop ends.
        for(int i = 0; i != listCate.size(); ) {
            if(listCate.get(i).getTotalTemplate() == 0) {
                listCate.remove(i);
            } else {
                i++;
            }
        }

        return listCate;
    }

    /**
     * Inner class, so every call reads the activity's current listCateStatus: one fragment per
     * category, titled with its name.
     */
    class StatusOnlinePagerAdapter extends FragmentPagerAdapter {

        public StatusOnlinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return ListStatusFragment.newInstance(listCateStatus.get(i));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // toUpperCase uses the device's default locale.
            return listCateStatus.get(position).getName().toUpperCase();
        }

        @Override
        public int getCount() {
            return listCateStatus.size();
        }

    }

    private void resizeLayout() {
        DisplayMetrics metrics = ExtraUtils.getDisplayInfo(this);
        // Usable height excludes the navigation bar height reported by AppUtils.
        int hScreen = metrics.heightPixels-AppUtils.getNavigateBarHeight(this);

        //--- TOP BAR ---
        int topBarSize = hScreen * 80/ ORIGIN_HEIGHT_SCREEN ;
        // topBarSize is 80 px on the 1280 px reference, scaled with integer math: a usable height
        // of 1920 gives 1920*80/1280 = 120 px, so the back icon becomes a 120 px square and the
        // title is as tall.
        rootHeader.getLayoutParams().height = topBarSize;
        setSquareSize(buttonBackHome, topBarSize);
        textTitle.getLayoutParams().height = topBarSize;

        // The ad icon is 70% of the bar height, with width from a 59:57 ratio: a 120 px bar gives
        // 84 px height and 84*59/57 = 86 px width after integer division.
        int adsIconHeight = (int) ((float)topBarSize/100*70);
        int adsIconWidth = (adsIconHeight*59) / 57;
        buttonTopAds.getLayoutParams().width = adsIconWidth;
        buttonTopAds.getLayoutParams().height = adsIconHeight;

        AnimationDrawable frameAnimator = (AnimationDrawable) buttonTopAds.getDrawable();
        // 900 ms fades blend each frame into the next.
        frameAnimator.setEnterFadeDuration(900);
        frameAnimator.setExitFadeDuration(900);
        frameAnimator.start();
    }

    private void setSquareSize(View view, int size) {
        view.getLayoutParams().width = size;
        view.getLayoutParams().height = size;
    }

    /**
     * ButterKnife routes only the back icon here, and it closes the screen.
     */
    @OnClick ({R.id.image_back})
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.image_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ad created under the same key in onCreate.
        AdManager.getInstance().destroy(keyAdvanced);
    }
}
