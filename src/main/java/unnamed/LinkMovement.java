/*
 * Takes over link taps in a TextView. On a finger lift it finds the character under the touch, and
 * when a URL span covers it, hands that URL to the activity's openUrl instead of running the
 * span's own click. Any other touch, or a lift off any link, falls through to LinkMovementMethod.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixdavel.android.app.ui.base.BaseActivity;

/**
 * Makes the links of a text tappable and opens a tapped link through the given screen (app links
 * in the app, web links in the web screen).
 */
public final class LinkMovement extends LinkMovementMethod {

    private final BaseActivity activity;

    private LinkMovement(BaseActivity activity) {
        this.activity = activity;
    }

    public static MovementMethod create(BaseActivity activity) {
        return new LinkMovement(activity);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity != null) {
            // Touch coordinates are relative to the view; removing padding and adding scroll gives
            // layout coordinates. Example: a tap at x=40 with 16 left padding and no scroll lands
            // at layout x=24.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // The line under y is found first, then the nearest offset on it, so a tap past a
            // line's end maps to its last character.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                // With several spans at that offset, the first one found wins; returning true
                // consumes the event, so the span's own click does not run.
                activity.openUrl(links[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
