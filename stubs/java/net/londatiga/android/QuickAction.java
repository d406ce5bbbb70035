// Stand-in for the quick action library's QuickAction (net.londatiga.android): a popup under an anchor view
// listing ActionItems in a column; a click reports the item's position and id and closes the
// popup unless the item is sticky.
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {

    public static final int VERTICAL = 1;

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final List<ActionItem> actionItems = new ArrayList<>();
    private OnActionItemClickListener listener;
    private PopupWindow popup;

    /**
     * The orientation argument is ignored, so items are always stacked in a column, unlike the
     * library, where it selects a horizontal or vertical layout.
     */
    public QuickAction(Context context, int orientation) {
        this.context = context;
    }

    public void addActionItem(ActionItem item) {
        actionItems.add(item);
    }

    public ActionItem getActionItem(int index) {
        return actionItems.get(index);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < actionItems.size(); i++) {
            final int pos = i;
            final ActionItem item = actionItems.get(i);
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            view.setCompoundDrawablePadding(padding);
            view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(QuickAction.this, pos, item.getActionId());
                }
                if (!item.isSticky()) {
                    popup.dismiss();
                }
            });
            list.addView(view);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        // The popup always drops below the anchor, unlike the library, which places it above the
        // anchor when there is more room above.
        popup.showAsDropDown(anchor);
    }
}
