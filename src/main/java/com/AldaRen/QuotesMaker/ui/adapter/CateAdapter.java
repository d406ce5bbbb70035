/*
 * Lists category names in a dialog, numbered from 1, with the "other" entry placed after all
 * categories. A tap resolves a background folder and count for that row and passes them, with the
 * status text, as intent extras to PhotoEditorNative. The dialog is then dismissed.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.CateOther;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.dialog.DialogCate;

import java.util.ArrayList;

public class CateAdapter extends BaseAdapter {
    private Context context;
    private CharSequence[] cateName;
    private DialogCate dialogCate;
    private ArrayList<ListStatusText> listCateStatus;
    private CateOther cateOther;
    private String status;

    public CateAdapter(DialogCate dialog, Context context, ArrayList<ListStatusText> listCateStatus, CateOther cateOther, String status) {
        dialogCate = dialog;
        this.context = context;
        this.listCateStatus = listCateStatus;
        this.cateOther = cateOther;
        this.status = status;
        int size = listCateStatus.size();
        // One slot more than the category list so the other entry sits last: 3 categories give 4
        // rows, and index 3 is the other entry.
        cateName = new CharSequence[size + 1];
        for (int i = 0; i < size; i++) {
            cateName[i] = listCateStatus.get(i).getName();
        }
        cateName[size] = cateOther.getName();
    }

    @Override
    public int getCount() {
        return cateName.length;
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
            v = View.inflate(context, R.layout.row_typeface, null);
            ViewHolder holder = new ViewHolder();
            holder.txtContent = (TextView) v.findViewById(R.id.txt_name);
            holder.txtIndex = (TextView) v.findViewById(R.id.txtStt);
            v.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.txtContent.setText(cateName[position]);
        // Shown number is position + 1, so the first row reads "1.".
        holder.txtIndex.setText(String.valueOf(position + 1) + ".");

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the other entry's folder and count, which stay in use unless a
                // category supplies its own.
                String folder = cateOther.getFolder();
                int totalBg = cateOther.getTotalBg();
                // Detected by name, so a category whose name equals the other entry's name also
                // takes the defaults.
                boolean isOther = cateName[position].equals(cateOther.getName());
                if (!isOther) {
                    // A category with a total of 0 backgrounds keeps the other entry's folder and
                    // count.
                    if (listCateStatus.get(position).getTotalBg() != 0) {
                        folder = listCateStatus.get(position).getFolder();
                        totalBg = listCateStatus.get(position).getTotalBg();
                    }
                }
                gotoMakeStatus(status, folder, totalBg);
                dialogCate.dismiss();
            }
        });
        return v;
    }

    private void gotoMakeStatus(String status, String folder, int totalBg) {
        // The editor receives these three extra keys; the status text is passed on unchanged.
        Intent intent = new Intent(context, PhotoEditorNative.class);
        intent.putExtra("STATUS_TEXT", status);
        intent.putExtra("STATUS_FOLDER", folder);
        intent.putExtra("STATUS_TOTAL_BG", totalBg);
        context.startActivity(intent);
    }

    private static class ViewHolder {
        private TextView txtContent;
        private TextView txtIndex;
    }
}
