/*
 * Adapts one ListStatusText category to a ListView. Each row shows its 1-based index followed by
 * AppConst.DOT, then the quote, on alternating row colours. Row views are reused through a
 * ViewHolder kept in the row's tag.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.ListStatusText;

import mylibsutil.util.ExtraUtils;

/**
 * The quotes of one category, drawn as SearchStatusAdapter draws its rows. getItem is the quote.
 */
public class StatusTextAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;
    private ListStatusText mStatus;

    public StatusTextAdapter(Activity activity, ListStatusText status) {
        inflater = LayoutInflater.from(activity);
        context = activity;
        mStatus = status;
    }

    @Override
    public int getCount() {
        // A null content list counts as empty, so the list shows no rows instead of failing.
        return mStatus.getContentOnline() == null ? 0 : mStatus.getContentOnline().size();
    }

    @Override
    public String getItem(int position) {
        // Called only for positions below getCount, so the content list is non-null here.
        return mStatus.getContentOnline().get(position).getTextStatus();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_status_text, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.root = (LinearLayout) convertView.findViewById(R.id.root_item_status);
            holder.textIndex = (TextView) convertView.findViewById(R.id.text_index);
            holder.textStatus = (TextView) convertView.findViewById(R.id.text_status);
            // Set once when the row is built, since a recycled row keeps it.
            holder.textStatus.setMaxLines(AppConst.MAX_LINES_STATUS_TEXT);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Even positions take color_row_1 and odd ones color_row_2. This is set on every bind
        // because a recycled row carries its old colour; position 3 shows 4 on color_row_2.
        holder.root.setBackgroundColor(ExtraUtils.getColor(context,
                position % 2 == 0 ? R.color.color_row_1 : R.color.color_row_2));
        holder.textIndex.setText(String.valueOf(position + 1) + AppConst.DOT);
        holder.textStatus.setText(getItem(position));
        return convertView;
    }

    private static class ViewHolder {
        private LinearLayout root;
        private TextView textIndex;
        private TextView textStatus;
    }
}
