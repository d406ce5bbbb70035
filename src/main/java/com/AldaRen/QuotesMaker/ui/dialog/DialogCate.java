/*
 * A title-less dialog whose only content is a list of categories. The constructor only keeps its
 * arguments, and onCreate hands them, together with the dialog itself, to a CateAdapter, which
 * reacts to the taps.
 */
package com.AldaRen.QuotesMaker.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.CateOther;
import com.AldaRen.QuotesMaker.model.ListStatusText;
import com.AldaRen.QuotesMaker.ui.adapter.CateAdapter;

import java.util.ArrayList;

/**
 * Asks which category's backgrounds a written quote goes on. A tap on a row (CateAdapter) opens the
 * editor and dismisses this dialog.
 */
public class DialogCate extends Dialog {
    private Activity activity;
    private ArrayList<ListStatusText> listCateStatus;
    private CateOther cateOther;
    private String status;

    public DialogCate(Activity activity, ArrayList<ListStatusText> listCateStatus, CateOther cateOther, String status) {
        super(activity);
        this.activity = activity;
        this.listCateStatus = listCateStatus;
        this.cateOther = cateOther;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cate);
        ListView listCate = (ListView) findViewById(R.id.list_cate);
        // The dialog passes itself in so that the adapter can dismiss it after a row is tapped.
        listCate.setAdapter(new CateAdapter(this, activity, listCateStatus, cateOther, status));
    }
}
