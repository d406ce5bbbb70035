/*
 * Builds intro slides for the app-intro library by packing title, description, image, colours and
 * optional typeface names into the arguments Bundle, then restyles the text once the view exists.
 * There are two factory families. The position-taking pair leaves the typefaces null and records a
 * slide position. The typeface-taking pair passes the typeface strings through and leaves the
 * position at its default. onViewCreated uses that position to left-align the first slide's
 * description, and it always sets both text views to one bundled asset font.
 */
package com.AldaRen.QuotesMaker.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.R;
import com.github.paolorotolo.appintro.AppIntroBaseFragment;

public class IntroFragment extends AppIntroBaseFragment {

  /**
   * -1 marks an unset position; it lives in a field, not the Bundle, so only the instance built by
   * a factory carries it.
   */
  private int position = -1;

  public static IntroFragment newInstance(CharSequence title, CharSequence description, @DrawableRes int imageDrawable, @ColorInt int bgColor, int position) {
    // Title and description colours are passed as 0.
    return newInstance(title, description, imageDrawable, bgColor, 0, 0, position);
  }

  public static IntroFragment newInstance(
      CharSequence title,
      CharSequence description,
      @DrawableRes int imageDrawable,
      @ColorInt int bgColor,
      @ColorInt int titleColor,
      @ColorInt int descColor,
      int position
  ) {
    IntroFragment slide = new IntroFragment();

    Bundle args = new Bundle();
    args.putString("title", title.toString());
    args.putString("title_typeface", null);
    args.putString("desc", description.toString());
    args.putString("desc_typeface", null);
    args.putInt("drawable", imageDrawable);
    args.putInt("bg_color", bgColor);
    args.putInt("title_color", titleColor);
    args.putInt("desc_color", descColor);
    // Position is set directly on the instance because it is not one of the Bundle keys.
    slide.setPosition(position);
    slide.setArguments(args);

    return slide;
  }

  public static IntroFragment newInstance(
      CharSequence title,
      String titlePlusTypeface,
      CharSequence description,
      String descPlusTypeface,
      @DrawableRes int imageDrawable,
      @ColorInt int bgColor
  ) {
    return newInstance(title, titlePlusTypeface, description, descPlusTypeface, imageDrawable, bgColor, 0, 0);
  }

  public static IntroFragment newInstance(
      CharSequence title,
      String titlePlusTypeface,
      CharSequence description,
      String descPlusTypeface,
      @DrawableRes int imageDrawable,
      @ColorInt int bgColor,
      @ColorInt int titleColor,
      @ColorInt int descColor
  ) {
    IntroFragment slide = new IntroFragment();

    Bundle args = new Bundle();
    args.putString("title", title.toString());
    args.putString("title_typeface", titlePlusTypeface);
    args.putString("desc", description.toString());
    args.putString("desc_typeface", descPlusTypeface);
    args.putInt("drawable", imageDrawable);
    args.putInt("bg_color", bgColor);
    args.putInt("title_color", titleColor);
    args.putInt("desc_color", descColor);
    slide.setArguments(args);

    return slide;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    TextView title = (TextView) view.findViewById(R.id.title);
    TextView description = (TextView) view.findViewById(R.id.description);

    // Only the slide at position 0 gets a left-aligned description; a slide built without a
    // position has -1 and keeps the layout's gravity.
    if (getPosition() == 0) {
      description.setGravity(Gravity.LEFT);
    }

    // Applied after super.onViewCreated, so this asset font replaces whatever typeface the text
    // views had; a missing asset makes createFromAsset throw.
    Typeface typeface_GeoGrotesque_Light = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Geogrotesque-Light.otf");
    description.setTypeface(typeface_GeoGrotesque_Light);
    title.setTypeface(typeface_GeoGrotesque_Light);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_container_intro;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
