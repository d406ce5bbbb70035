/*
 * Searches the quotes in the category list held by GlobalApplication, or in the JSON catalogue
 * cached in shared preferences when the application has none. Each text change stores the trimmed
 * text in query and reschedules the single filterRunnable on the main thread. So only the last
 * change within AppConst.SEARCH_DELAY runs the adapter's filter. A tapped row opens
 * PhotoEditorNative with the quote, its background folder and its background count.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.GlobalApplication;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.CateOther;
import com.AldaRen.QuotesMaker.model.Data;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.model.SearchContent;
import com.AldaRen.QuotesMaker.ui.adapter.SearchStatusAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;

/**
 * Searches every quote of the catalogue; the list is filtered AppConst.SEARCH_DELAY after the last
 * keystroke, and a tap opens the editor with that quote.
 */
public class SearchStatusActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private SearchStatusAdapter adapter;
    private CateOther cateOther;
    /**
     * Bound to the main looper so the filter runs on the UI thread, where the adapter and list
     * live.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the text watcher and filterRunnable; the runnable reads it when it fires, so it
     * filters with the latest text, not the text at posting time.
     */
    private String query = "";
    private final Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.getFilter().filter(query);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_status);

        GlobalApplication application = (GlobalApplication) getApplication();
        List<ListStatusText> listCateStatus = application.getListStatusText();
        cateOther = application.getCateOther();
        // The cache is read when any of the three is missing; the cache key is chosen by
        // ExtraUtils.isLocaleVn.
        if (listCateStatus == null || listCateStatus.isEmpty() || cateOther == null) {
            // same cache as PickTextStatusActivity
            String json = SharePrefUtils.getString(ExtraUtils.isLocaleVn() ? "STATUS_DATA_VI" : "STATUS_DATA", "");
            // A blank or missing cache gives null data, which leaves the application's values,
            // possibly null, in place.
            Data data = ExtraUtils.isBlank(json) ? null : new Gson().fromJson(json, Data.class);
            if (data != null) {
                listCateStatus = data.getListStatusText();
                cateOther = data.getCateOther();
            }
        }
        // An empty list keeps the adapter usable, so the screen opens with no rows instead of
        // failing.
        if (listCateStatus == null) {
            listCateStatus = new ArrayList<>();
        }

        adapter = new SearchStatusAdapter(this, listCateStatus);
        ListView listSearch = (ListView) findViewById(R.id.list_search);
        listSearch.setAdapter(adapter);
        listSearch.setOnItemClickListener(this);

        EditText edSearch = (EditText) findViewById(R.id.ed_search);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                // Removing the pending run first means typing abc quickly posts three runs, but
                // only the last survives and filters once for abc.
                handler.removeCallbacks(filterRunnable);
                handler.postDelayed(filterRunnable, AppConst.SEARCH_DELAY);
            }
        });

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on SearchStatusAdapter's items being SearchContent.
        SearchContent content = (SearchContent) adapter.getItem(position);
        String folder = content.getFolder();
        int totalBg = content.getTotalBg();
        // no backgrounds in this category: the "other" category's, as the pick screen does
        if (totalBg == 0 && cateOther != null) {
            folder = cateOther.getFolder();
            totalBg = cateOther.getTotalBg();
        }
        // When cateOther is null, a zero count is passed on unchanged.
        Intent intent = new Intent(this, PhotoEditorNative.class);
        intent.putExtra(AppConst.KEY_STATUS_TEXT, content.getTextStatus());
        intent.putExtra(AppConst.KEY_STATUS_FOLDER, folder);
        intent.putExtra(AppConst.KEY_STATUS_TOTAL_BG, totalBg);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending filter so it cannot run against the adapter after the screen is gone.
        handler.removeCallbacks(filterRunnable);
        super.onDestroy();
    }
}
