/*
 * Gives fragments shared access to the network client's services and the device language, and
 * clears the view tree when the fragment's view is destroyed.
 */
package com.AldaRen.QuotesMaker.ui.fragment;

import android.support.v4.app.Fragment;

import com.AldaRen.QuotesMaker.StatusService;
import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;

import java.util.Locale;

import mylibsutil.util.ViewUtils;

public class BaseFragment extends Fragment {

  public ApiService getWebService(){
    return RestClient.getInstance().getService();
  }

  public StatusService getStatusService(){
    return (StatusService) RestClient.getInstance(StatusService.class).getCustomService();
  }

  public String getLocale(){
    // Returns only the language code, for example "en" for an English-US locale, without the
    // region.
    return Locale.getDefault().getLanguage();
  }
  @Override
  public void onDestroyView() {
    ViewUtils.clearRootView(getView());
    super.onDestroyView();
  }
}
