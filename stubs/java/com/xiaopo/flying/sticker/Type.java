// Stand-in for the sticker library's sticker kind (com.xiaopo.flying.sticker.Type):
// CUSTOM marks a text sticker, NORMAL a picture sticker.
package com.xiaopo.flying.sticker;

public enum Type {
    CUSTOM,
    NORMAL
}
