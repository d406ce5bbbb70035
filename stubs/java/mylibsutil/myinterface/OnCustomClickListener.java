// Stand-in for the maker's utility library (mylibsutil): a tap reported by UtilLib's touch helpers.
package mylibsutil.myinterface;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {
    void OnCustomClick(View view, MotionEvent event);
}
