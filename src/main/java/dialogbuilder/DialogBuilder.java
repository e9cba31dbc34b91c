/*
 * Extends the Material alert dialog builder so its chained setters return DialogBuilder, which
 * lets a chain reach this class's own methods, and adds button setters that take a string resource
 * id. The nested Builder collects an icon, a message and an optional image resource, and its show
 * adds the image as the dialog's view only when one was set.
 */
package dialogbuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import dialog.MaterialDialogBuilder;

/**
 * The app's alert dialog builder: a Material dialog whose chained setters keep this type, with
 * buttons that take their text from a string resource.
 */
public class DialogBuilder extends MaterialDialogBuilder {

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    public DialogBuilder setTitle(CharSequence title) {
        // Overridden only to narrow the return type, so a chain can still call
        // setPositiveButtonRes after it.
        return (DialogBuilder) super.setTitle(title);
    }

    @Override
    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setSingleChoiceItems(items, checkedItem, listener);
    }

    /**
     * Same as setPositiveButton with a string resource id, but typed DialogBuilder for chaining.
     */
    public DialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return (DialogBuilder) setPositiveButton(textId, listener);
    }

    public DialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return (DialogBuilder) setNegativeButton(textId, listener);
    }

    /**
     * A message dialog with an icon and a picture under the message.
     */
    public static class Builder {

        private final Context context;

        private final DialogBuilder builder;

        /**
         * Zero, the default, means no image; show then adds no view.
         */
        private int imageRes;

        public Builder(Context context) {
            this.context = context;
            this.builder = new DialogBuilder(context);
        }

        public Builder setIcon(int iconRes) {
            builder.setIcon(iconRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setImage(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public AlertDialog show() {
            // Android treats resource id 0 as no resource, so zero marks the unset case.
            if (imageRes != 0) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setImageResource(imageRes);
                builder.setView(image);
            }
            return builder.show();
        }
    }
}
