/*
 * Four constants naming which image-picking screen an ad targets, or all of them.
 */
package com.AldaRen.QuotesMaker;

public enum CustomAdsFor {
  PICK_IMAGE_DETAIL, PICK_IMAGE_STICKER, PICK_IMAGE_CATEGORY, ALL
}
