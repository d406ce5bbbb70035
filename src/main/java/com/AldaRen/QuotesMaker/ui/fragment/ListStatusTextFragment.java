/*
 * Shows a grid of text statuses and, on a tap, opens the photo editor with the tapped text plus a
 * background folder and a background count. The status list and a fallback category are handed
 * over through newInstance as plain fields. The tap path falls back to that category when the
 * list's own category has no backgrounds. As in the online list, a random draw decides whether an
 * interstitial ad comes first, and navigation then waits for the ad's close callback.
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
import com.AldaRen.QuotesMaker.model.CateOther;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.adapter.StatusTextAdapter;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.dialog.DialogFullAD;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.UtilLib;

public class ListStatusTextFragment extends BaseFragment implements AdapterView.OnItemClickListener {

  @BindView(R.id.grid_status)
  GridView mGridStatus;

  @BindView(R.id.image_load_error)
  ImageView imageLoadError;

  @BindView(R.id.layoutAds)
  LinearLayout mLayoutAdmob;

  private View mRootView;
  private ListStatusText mStatus;
  private CateOther cateOther;

  /**
   * Both values are stored in fields, not arguments, so a fragment recreated by the system starts
   * with them null and shows the load error.
   */
  public static ListStatusTextFragment newInstance(ListStatusText status, CateOther cateOther) {
    ListStatusTextFragment fragment = new ListStatusTextFragment();
    fragment.mStatus = status;
    fragment.cateOther = cateOther;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_list_status, container, false);
    ButterKnife.bind(this, mRootView);
    mGridStatus.setOnItemClickListener(this);
    mGridStatus.setNumColumns(AppConst.COLUMNS_TEXT_STATUS);
    showLoadError(false);
    fillGridViewStatus();

    return mRootView;
  }

  private void fillGridViewStatus() {
    if (mStatus != null) {
      StatusTextAdapter adapter = new StatusTextAdapter(getActivity(), mStatus);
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
    StatusTextAdapter adapter = (StatusTextAdapter) adapterView.getAdapter();
    // The adapter's item is the status text itself, which goes to the editor unchanged.
    String text = adapter.getItem(position);
    gotoMakeStatus(text, mStatus.getFolder(), mStatus.getTotalBg());
  }

  private void gotoMakeStatus(final String text, String folder, int totalBG) {
    // no backgrounds in this category: fall back to the "other" category
    if (totalBG == 0) {
      // Example: a category with totalBG 0 sends cateOther's folder and count instead; cateOther
      // must be non-null for this path.
      folder = cateOther.getFolder();
      totalBG = cateOther.getTotalBg();
    }
    // Final copies are needed because the anonymous ad and handler callbacks capture them.
    final String folderF = folder;
    final int totalBGF = totalBG;

    // Only a random index of 0 shows an ad before the editor opens.
    final boolean showAdFirst = UtilLib.getInstance().getRandomIndex(0, 1) == 0;
    if (showAdFirst) {
      if (AdManager.getInstance().isShowInterstitialFacebook()) {
        // The Facebook path shows a loading dialog for FACEBOOK_FULL_DELAY, then dismisses it and
        // requests the ad.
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
                // The editor opens only from the close callback; the load and failure callbacks do
                // nothing.
                gotoMainEditor(text, folderF, totalBGF);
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
            gotoMainEditor(text, folderF, totalBGF);
          }
        });
      }
    } else {
      gotoMainEditor(text, folderF, totalBGF);
    }
  }

  private void gotoMainEditor(final String text, String folder, int totalBG) {
    // Guards against running after the fragment is detached, since this can be reached from a
    // delayed ad callback.
    if (getActivity() == null) return;
    Intent intent = new Intent(getActivity(), PhotoEditorNative.class);
    intent.putExtra("STATUS_TEXT", text);
    intent.putExtra("STATUS_FOLDER", folder);
    intent.putExtra("STATUS_TOTAL_BG", totalBG);
    if (getActivity() != null) {
      getActivity().startActivity(intent);
    }
  }

}
