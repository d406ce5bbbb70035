/*
 * Lists typefaces as numbered rows, each showing the sample text in its own face, and applies a
 * face when its row is tapped. Depending on the constructor, the face goes to a TextView or to an
 * IFont callback. The font list comes from setListFonts, and the sample text from the constructor
 * or updateStatus.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.interfaces.IFont;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Typeface> mListFont;
    private TextView mEditText;
    private String textContent;
    private IFont iFont;

    /**
     * This constructor applies the chosen face straight to the TextView. The other one reports it
     * through IFont instead. Only the non-null target is used on tap.
     */
    public FontAdapter(Context mContext, TextView mEditText) {
        this.mContext = mContext;
        this.mEditText = mEditText;
    }

    public FontAdapter(Context mContext, String textContent, IFont font) {
        this.mContext = mContext;
        this.iFont = font;
        this.textContent = textContent;
    }

    public void setListFonts(ArrayList<Typeface> font) {
        // Stores the list as given without calling notifyDataSetChanged, so rows change only when
        // the list next redraws.
        mListFont = font;
    }

    public void updateStatus(String msg){
        this.textContent = msg;
        // Redraws so every visible row shows the new sample text.
        notifyDataSetChanged();
    }

    public String getCurrentStatus(){
        return textContent;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView never indexes mListFont before setListFonts has
        // been called.
        return mListFont != null ? mListFont.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(mContext, R.layout.row_typeface, null);
            ViewHolder holder = new ViewHolder();
            holder.txtContent = (TextView) v.findViewById(R.id.txt_name);
            holder.txtIndex = (TextView) v.findViewById(R.id.txtStt);
            v.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        final Typeface typeface = mListFont.get(position);
        holder.txtContent.setTypeface(typeface);
        // With null or empty text the row's text is left untouched, keeping what the layout or a
        // recycled row already shows.
        if (!TextUtils.isEmpty(textContent)) {
            holder.txtContent.setText(textContent);
        }
        int index = position +1;
        // Numbers start at 1, so position 0 reads "1.".
        holder.txtIndex.setText(String.valueOf(index)+".");

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditText != null)
                    mEditText.setTypeface(typeface);

                if (iFont != null) {
                    iFont.OnFont(typeface);
                }
            }
        });
        return v;
    }

    private static class ViewHolder {
        private TextView txtContent;
        private TextView txtIndex;
    }
}
