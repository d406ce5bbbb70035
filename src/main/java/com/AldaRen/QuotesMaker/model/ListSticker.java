package com.AldaRen.QuotesMaker.model;

/**
 * An entry of the catalogue's listStickers; nothing reads its members.
 */
public class ListSticker {
}
