/*
 * Five named bitmap transforms, as plain constants with no attached behaviour.
 */
package com.AldaRen.QuotesMaker.ui.enums;

public enum BitmapTransform {
  ROTATE360,
  FLIP_V,
  FLIP_H,
  ROTATE_L,
  ROTATE_R
}
