/*
 * View and window helpers for transitions, background colors, input type flags and plain or HTML
 * text.
 */
package app.media;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public abstract class UiUtils {

    public static void disableTransitions(Activity activity) {
        activity.getWindow().setEnterTransition(null);
        activity.getWindow().setExitTransition(null);
    }

    /**
     * Assumes the view's background is a GradientDrawable. Color.parseColor throws
     * IllegalArgumentException for a color string it does not recognize.
     */
    public static void setBackgroundColor(View v, String color) {
        ((GradientDrawable) v.getBackground()).setColor(Color.parseColor(color));
    }

    public static int getInputTypeFlags() {
        // Only the manufacturer name is checked, ignoring case. Other devices get the
        // no-suggestions flag alone.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
            // on samsung the visible password variation is added to the no suggestions flag
            return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType
                    .TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else {
            return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    public static void setHtmlText(TextView textView, String htmlText) {
        // From API level N the legacy mode flag is passed. Older levels use the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(htmlText));
        }
    }

}
