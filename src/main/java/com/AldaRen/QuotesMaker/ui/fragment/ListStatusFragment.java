/*
 * Shows a grid of online statuses taken from the fragment arguments and, on a tap, opens the
 * sharing screen for the tapped entry. Creation must go through newInstance, because onCreateView
 * reads the status list back from the arguments under the same key. A tap adjusts the index for
 * the locale, then a random draw decides whether an interstitial ad is shown first. If it is,
 * navigation waits for the ad's close callback; otherwise it happens at once. The share screen
 * receives both the index and the whole list.
 */
package com.AldaRen.QuotesMaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.ListStatusOnline;
import com.AldaRen.QuotesMaker.ui.activity.ShareStatusActivity;
import com.AldaRen.QuotesMaker.ui.adapter.StatusOnlineAdapter;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.dialog.DialogFullAD;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public final class ListStatusFragment extends BaseFragment implements AdapterView.OnItemClickListener {

  @BindView(R.id.grid_status)
  GridView mGridStatus;

  @BindView(R.id.image_load_error)
  ImageView imageLoadError;

  @BindView(R.id.layoutAds)
  LinearLayout mLayoutAdmob;

  private View mRootView;
  private ListStatusOnline mStatus;

  public static ListStatusFragment newInstance(ListStatusOnline status) {
    ListStatusFragment listStatusFragment = new ListStatusFragment();
    // The status goes in the arguments, so a fragment recreated by the system has it too.
    Bundle args = new Bundle();
    args.putSerializable("LIST_STATUS_ONLINE", status);
    listStatusFragment.setArguments(args);
    return listStatusFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_list_status, container, false);
    // Arguments are read without a null check, so a fragment not made by newInstance fails here.
    mStatus = (ListStatusOnline) getArguments().getSerializable("LIST_STATUS_ONLINE");
    ButterKnife.bind(this, mRootView);
    mGridStatus.setOnItemClickListener(this);
    mGridStatus.setNumColumns(AppConst.COLUMNS_STATUS);
    // The error image is hidden first and shown again only if the list is null.
    showLoadError(false);
    fillGridViewStatus();

    return mRootView;
  }

  private void fillGridViewStatus() {
    if (mStatus != null) {
      StatusOnlineAdapter adapter = new StatusOnlineAdapter(getActivity(), mStatus);
      mGridStatus.setAdapter(adapter);

    } else {
      showLoadError(true);
    }
  }

  private void showLoadError(boolean visible) {
    imageLoadError.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Outside a Vietnamese locale the index is shifted by one: tapping the first cell (0) sends
    // index 1, while in Vietnamese it sends 0.
    position = ExtraUtils.isLocaleVn() ? position : position + 1;
    gotoShareStatus(position);
  }

  private void gotoShareStatus(final int position) {

    // Only a random index of 0 puts an ad before navigation.
    final boolean showAdFirst = UtilLib.getInstance().getRandomIndex(0, 1) == 0;
    if (showAdFirst) {
      if (AdManager.getInstance().isShowInterstitialFacebook()) {
        // For the Facebook interstitial, a loading dialog covers the wait of FACEBOOK_FULL_DELAY
        // and is dismissed just before the ad is requested.
        final AlertDialog dialog = DialogFullAD.showLoadingDialog(getActivity());
        UtilLib.getInstance().handlerDelay(new IHandler() {
          @Override
          public void doWork() {
            DialogFullAD.dismissDialog(getActivity(), dialog);
            AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
              @Override
              public void OnLoaded(AdNetworks adNetworks) {
              }

              @Override
              public void OnLoadFail() {
              }

              @Override
              public void OnCloseAds() {
                // Navigation is tied to the close callback; the loaded and failed callbacks do
                // nothing.
                gotoShare(position);
              }
            });
          }
        }, AppConst.FACEBOOK_FULL_DELAY);
      } else {
        //TODO show admob truoc do
        AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
          @Override
          public void OnLoaded(AdNetworks adNetworks) {
          }

          @Override
          public void OnLoadFail() {
          }

          @Override
          public void OnCloseAds() {
            gotoShare(position);
          }
        });
      }
    } else {
      gotoShare(position);
    }
  }

  private void gotoShare(int position) {
    // Stops when the fragment is no longer attached, which can happen when this runs from an ad
    // callback.
    if (getActivity() == null) return;
    Intent intent = new Intent(getActivity(), ShareStatusActivity.class);
    intent.putExtra("INDEX_STATUS_ONLINE_SELECTED", position);
    intent.putExtra("LIST_STATUS_ONLINE", mStatus);
    if (getActivity() != null) {
      getActivity().startActivity(intent);
    }
  }

}
