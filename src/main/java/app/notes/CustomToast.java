/*
 * Shows a short Toast whose view is inflated from a layout into the activity's customToast view,
 * with the message set on its text view.
 */
package app.notes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import logging.AppLog;
import com.telvelix.mybirds.R;

/**
 * Utilidad Toast para mostrar mensajes personalizados.
 */
public abstract class CustomToast {

    /**
     * Muestra un mensaje.
     */
    public static void showToast(LayoutInflater inflater, Activity activity, String message) {
        // Any exception while inflating or showing is logged through AppLog and swallowed, so
        // callers never get an exception back.
        try {
            View layout = inflater.inflate(2131558644,
                    (ViewGroup) activity.findViewById(R.id.customToast));

            // set a message
            ((TextView) layout.findViewById(R.id.text)).setText(message);

            // Toast
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            AppLog.e(e);
        }
    }
}
