/*
 * Searches every status text of all categories and lists the matches as numbered rows with
 * alternating background colours. The constructor flattens the categories into one list of
 * SearchContent entries, each carrying its category's folder and background count. ItemFilter
 * builds a match list from that full list, and publishResults swaps it in as the list the rows
 * show. Matching is a substring search that ignores case and accents.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.ContentOnline;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.model.SearchContent;

import java.util.ArrayList;
import java.util.List;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.VNCharacterUtils;

public class SearchStatusAdapter extends BaseAdapter implements Filterable {
    private static final String TAG = "SearchStatusAdapter";
    private List<SearchContent> mData;
    private List<SearchContent> mFilteredData;
    private LayoutInflater inflater;
    private Activity context;
    private List<ListStatusText> mAllStatus;
    private ItemFilter mFilter = new ItemFilter();


    public SearchStatusAdapter(Activity activity, List<ListStatusText> datas) {
        inflater = LayoutInflater.from(activity);
        context = activity;
        mAllStatus = datas;
        loadTextContent();
    }

    private void loadTextContent() {
        mFilteredData = new ArrayList<>();
        mData = new ArrayList<>();

        for (ListStatusText listStatus : mAllStatus) {
            // Each text is copied with its category's folder and total. The order is category
            // order, then text order within a category, which sets the row order before any
            // search.
            List<ContentOnline> all = listStatus.getContentOnline();
            for (ContentOnline c : all) {
                SearchContent content = new SearchContent();
                content.setTextStatus(c.getTextStatus());
                content.setTotalBg(listStatus.getTotalBg());
                content.setFolder(listStatus.getFolder());
                mData.add(content);
            }
        }

        // At first the shown list is the full list itself, not a copy. Filtering replaces
        // mFilteredData and never modifies mData.
        mFilteredData = mData;
    }

    @Override
    public int getCount() {
        // Size of the current match list, which is the full list until the first filter result
        // arrives.
        return mFilteredData.size();
    }

    @Override
    public ContentOnline getItem(int position) {
        return mFilteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_status_text,
                    parent, false);
            ViewHolder holder = new ViewHolder();
            holder.root = (LinearLayout) convertView
                    .findViewById(R.id.root_item_status);
            holder.textIndex = (TextView) convertView
                    .findViewById(R.id.text_index);
            holder.textStatus = (TextView) convertView
                    .findViewById(R.id.text_status);
            holder.textStatus.setMaxLines(AppConst.MAX_LINES_STATUS_TEXT);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        int color_row_1 = ExtraUtils.getColor(context, R.color.color_row_1);
        int color_row_2 = ExtraUtils.getColor(context, R.color.color_row_2);

        // Even positions take color_row_1 and odd ones color_row_2. Positions count within the
        // shown list, so colours follow the display order, not the entries.
        int colorRow = (position % 2 == 0 ? color_row_1 : color_row_2);
        holder.root.setBackgroundColor(colorRow);

        // Numbered within the filtered list: the first match shown reads "1." whatever its place
        // in the full list.
        String index = String.valueOf(position + 1) + ".";
        holder.textIndex.setText(index);
        holder.textStatus.setText(mFilteredData.get(position).getTextStatus());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private static class ViewHolder {
        private LinearLayout root;
        private TextView textIndex;
        private TextView textStatus;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The query is lower-cased and then stripped of accents. Each text goes through the
            // same two steps below, so both sides are compared in the same form.
            String filterString = constraint.toString().toLowerCase();
            filterString = VNCharacterUtils.removeAccent(filterString);
            L.d(TAG, "SEARCH: " + filterString);

            FilterResults results = new FilterResults();

            // Reads only mData, which filtering never changes. Android's Filter runs this method
            // on a worker thread and publishResults on the UI thread.
            final List<SearchContent> list = mData;

            int count = list.size();
            final ArrayList<SearchContent> matches = new ArrayList<>(count);

            String filterableString;
            for (int i = 0; i < count; i++) {
                SearchContent content = list.get(i);
                filterableString = VNCharacterUtils.removeAccent(content.getTextStatus().toLowerCase());
                // Substring test. An empty query is found at index 0 of every text, so it matches
                // all entries.
                if (filterableString.indexOf(filterString) >= 0) {
                    matches.add(content);
                }
            }

            results.values = matches;
            results.count = matches.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces the shown list with the new matches; mData stays whole for the next search.
            mFilteredData = (ArrayList<SearchContent>) results.values;
            L.d(TAG, "RESULT SEARCH: " + mFilteredData.size());
            notifyDataSetChanged();
        }
    }

}
