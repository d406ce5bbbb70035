// Stand-in for the maker's sticker picker library (com.libsticker): which tab the picker puts first.
package com.libsticker.enums;

public enum SortTabIcon {
    NONE
}
