/*
 * Builds a four-slide tutorial on the AppIntro base. onCreate lets the base set up first, then
 * addSlides pairs each title, description and image by index. Skip and Done both finish the screen
 * once the base has handled them.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.fragment.IntroFragment;
import com.github.paolorotolo.appintro.AppIntro;

/**
 * The tutorial: one slide for each thing the menu offers. Done and Skip close it.
 */
public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlides();
    }

    /**
     * Subclasses such as IntroTextStyleActivity override this to supply their own slides; onCreate
     * calls it after the base's onCreate.
     */
    protected void addSlides() {
        int[] titles = {R.string.intro_title_make_status, R.string.intro_title_write_status,
                R.string.intro_title_template_status, R.string.intro_title_my_status};
        int[] descriptions = {R.string.intro_desc_make_status, R.string.intro_desc_write_status,
                R.string.intro_desc_template_status, R.string.intro_desc_my_status};
        int[] images = {R.drawable.btn_menu_make_status, R.drawable.ic_write_status,
                R.drawable.btn_menu_template_status, R.drawable.btn_menu_my_status};
        int bgColor = ContextCompat.getColor(this, R.color.color_intro_background);
        // The three arrays are read by the same index, so they must keep the same length and
        // order; a shorter descriptions or images array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            addSlide(IntroFragment.newInstance(getString(titles[i]), getString(descriptions[i]), images[i], bgColor, i));
        }
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        finish();
    }
}
