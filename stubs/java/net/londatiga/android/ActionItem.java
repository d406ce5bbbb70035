// Stand-in for the quick action library's ActionItem (net.londatiga.android): one entry (id, title, icon) of a
// QuickAction popup; a sticky item leaves the popup open when clicked.
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {

    private final int actionId;
    private final String title;
    private final Drawable icon;
    private boolean sticky;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return sticky;
    }
}
