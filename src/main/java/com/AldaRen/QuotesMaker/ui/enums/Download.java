/*
 * Three named download kinds, as plain constants with no attached behaviour.
 */
package com.AldaRen.QuotesMaker.ui.enums;

public enum Download {
  FILTER,
  FRAME,
  BACKGROUND
}
