package com.AldaRen.QuotesMaker.ui.activity;

import android.support.v4.content.ContextCompat;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.fragment.IntroFragment;

/**
 * Tutorial of the text editor: one slide per tool of its bottom bar and one for the selection menu.
 * Skip and Done close it.
 */
public class IntroTextStyleActivity extends IntroActivity {

    @Override
    protected void addSlides() {
        int bgColor = ContextCompat.getColor(this, R.color.bg_intro_text_style);
        String[] titles = getResources().getStringArray(R.array.intro_text_style_titles);
        String[] descriptions = getResources().getStringArray(R.array.intro_text_style_descriptions);
        int[] images = {R.drawable.ed_icon_text, R.drawable.ed_icon_style, R.drawable.ed_icon_border,
                R.drawable.ed_icon_font, R.drawable.ed_icon_size, R.drawable.ed_icon_color,
                R.drawable.ed_icon_style};
        for (int i = 0; i < titles.length; i++) {
            addSlide(IntroFragment.newInstance(titles[i], descriptions[i], images[i], bgColor, i));
        }
        showSkipButton(true);
    }
}
