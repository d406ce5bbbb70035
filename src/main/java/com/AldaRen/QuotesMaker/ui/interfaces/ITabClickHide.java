package com.AldaRen.QuotesMaker.ui.interfaces;

import com.AldaRen.QuotesMaker.ui.components.ManagerTextEditor;

/**
 * A text-editor tab asks to be closed (its outside area was tapped).
 */
public interface ITabClickHide {
    void onTabClickHide(ManagerTextEditor.TAB tab);
}
