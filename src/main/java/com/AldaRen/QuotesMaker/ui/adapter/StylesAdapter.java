/*
 * Feeds a RecyclerView with style presets. Each bind applies the preset to the row's
 * StrokedTextView through ManagerStyles.ApplyStyle. It also attaches a click listener that passes
 * that preset to the listener given to setmListener. getItemCount reads the list the adapter was
 * built with.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.interfaces.OnStylesClickListener;
import com.AldaRen.QuotesMaker.ui.styles.ManagerStyles;
import com.AldaRen.QuotesMaker.ui.styles.Styles;
import com.AldaRen.QuotesMaker.ui.widget.StrokedTextView;

import java.util.ArrayList;

/**
 * The style presets as a row of samples, each drawn in its own style; a tap reports the preset.
 */
public class StylesAdapter extends RecyclerView.Adapter<StylesAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Styles> mListStyles;
    private OnStylesClickListener mListener;

    public StylesAdapter(Context context, ArrayList<Styles> listStyles) {
        mContext = context;
        mListStyles = listStyles;
    }

    /**
     * May be set after rows are bound, because the click handler reads mListener at tap time; a
     * null listener makes taps do nothing.
     */
    public void setmListener(OnStylesClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_styles, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener captures this row's preset; each bind sets a new listener,
        // replacing the one from the row's previous position.
        final Styles styles = mListStyles.get(position);
        ManagerStyles.ApplyStyle(mContext, holder.txtStyle, styles);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnStylesClick(styles);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListStyles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        StrokedTextView txtStyle;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout must hold txtStyle as a StrokedTextView, or this cast fails.
            txtStyle = (StrokedTextView) itemView.findViewById(R.id.txtStyle);
        }
    }
}
