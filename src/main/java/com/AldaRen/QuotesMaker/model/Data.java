/*
 * Aggregate payload returned by both StatusService calls. It bundles the other category, the
 * online status list, the sticker list and the text status list. These lists are typed as List,
 * but the GlobalApplication setters take ArrayList, so a caller has to convert them before storing
 * them there.
 */
package com.AldaRen.QuotesMaker.model;

import java.util.List;

public class Data {
    private CateOther cateOther;
    private List<ListStatusOnline> listStatusOnline;
    private List<ListSticker> listStickers;
    private List<ListStatusText> listStatusText;

    public CateOther getCateOther() {
        return cateOther;
    }

    public void setCateOther(CateOther cateOther) {
        this.cateOther = cateOther;
    }

    public List<ListStatusOnline> getListStatusOnline() {
        return listStatusOnline;
    }

    public void setListStatusOnline(List<ListStatusOnline> listStatusOnline) {
        this.listStatusOnline = listStatusOnline;
    }

    /**
     * The sticker list is exposed under the accessor name ListCateSticker, although the field is
     * listStickers.
     */
    public List<ListSticker> getListCateSticker() {
        return listStickers;
    }

    public void setListCateSticker(List<ListSticker> listStickers) {
        this.listStickers = listStickers;
    }

    public List<ListStatusText> getListStatusText() {
        return listStatusText;
    }

    public void setListStatusText(List<ListStatusText> listStatusText) {
        this.listStatusText = listStatusText;
    }
}
