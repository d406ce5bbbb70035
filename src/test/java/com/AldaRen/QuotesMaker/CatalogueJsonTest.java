package com.AldaRen.QuotesMaker;

import static org.junit.Assert.assertEquals;

import com.AldaRen.QuotesMaker.model.Data;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue's Data, in the shape the content server writes, read and cached with Gson as the menu does. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJsonTest {
    @Test
    public void catalogueSurvivesTheCacheRoundTrip() {
        String json = "{\"cateOther\":{\"total_bg\":3,\"total_image\":0,\"folder\":\"Other\",\"name\":\"Other\"},"
                + "\"listStatusOnline\":[{\"name\":\"Love\",\"folder\":\"Love\",\"totalTemplate\":2}],"
                + "\"listStickers\":[],"
                + "\"listStatusText\":[{\"name\":\"Love\",\"folder\":\"Love\",\"totalBg\":2,"
                + "\"contentOnline\":[{\"textStatus\":\"Love is all you need\"}]}]}";
        Data data = new Gson().fromJson(new Gson().toJson(new Gson().fromJson(json, Data.class)), Data.class);

        assertEquals(3, data.getCateOther().getTotalBg());
        assertEquals("Other", data.getCateOther().getFolder());
        assertEquals(2, data.getListStatusOnline().get(0).getTotalTemplate());
        assertEquals("Love", data.getListStatusOnline().get(0).getFolder());
        assertEquals(2, data.getListStatusText().get(0).getTotalBg());
        assertEquals("Love is all you need", data.getListStatusText().get(0).getContentOnline().get(0).getTextStatus());
    }
}
