// Stand-in for the maker's cross-promotion library (libmoreutil): the horizontal "more apps"
// strip. There is no list to load, so it reports onLoadFailed once its view is made.
package com.libmoreutil.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mylibsutil.myinterface.IHandlerExtra;

public class MoreAppHorizontalFragment extends Fragment {
    private IHandlerExtra handler;
    private TextView mTextMoreFrame;

    public static MoreAppHorizontalFragment newInstance(Bundle args, IHandlerExtra handler) {
        MoreAppHorizontalFragment fragment = new MoreAppHorizontalFragment();
        fragment.setArguments(args);
        fragment.handler = handler;
        return fragment;
    }

    /** The strip's header. */
    public TextView getmTextMoreFrame() {
        return mTextMoreFrame;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTextMoreFrame = new TextView(getContext());
        return mTextMoreFrame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (handler != null) handler.onLoadFailed();
    }
}
