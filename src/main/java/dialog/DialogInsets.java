/*
 * Reads the four dialog window insets from the dialog style and converts them to a physical Rect.
 * It can also wrap a drawable in an InsetDrawable with those values. MaterialDialogBuilder uses
 * both parts.
 */
package dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.ThemeEnforcement;

import app.theme2.ResourceIds;
import resources.ViewStyler;

/**
 * Only static helpers; the class is never instantiated.
 */
public abstract class DialogInsets {
	public static Rect resolveInsets(Context context, int defStyleAttr, int defStyleRes) {
		TypedArray styledAttributes = ThemeEnforcement.obtainStyledAttributes(context, null, ResourceIds.alertDialogAttrs, defStyleAttr, defStyleRes);
		// Each inset falls back to a dimension resource when the style leaves it unset.
		int insetLeft = styledAttributes.getDimensionPixelSize(ResourceIds.alertDialogInsetStart, context.getResources().getDimensionPixelSize(ViewStyler.defaultInsetStart));
		int insetTop = styledAttributes.getDimensionPixelSize(ResourceIds.alertDialogInsetTop, context.getResources().getDimensionPixelSize(ViewStyler.defaultInsetTop));
		int insetRight = styledAttributes.getDimensionPixelSize(ResourceIds.alertDialogInsetEnd, context.getResources().getDimensionPixelSize(ViewStyler.defaultInsetEnd));
		int insetBottom = styledAttributes.getDimensionPixelSize(ResourceIds.alertDialogInsetBottom, context.getResources().getDimensionPixelSize(ViewStyler.defaultInsetBottom));
		styledAttributes.recycle();
		boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		// Start and end become right and left under RTL. For example, start 24 and end 16 give
		// left 16 and right 24.
		if(rtl) {
			int temp = insetRight;
			insetRight = insetLeft;
			insetLeft = temp;
		}
		
		return new Rect(insetLeft, insetTop, insetRight, insetBottom);
	}
	
	public static InsetDrawable insetDrawable(Drawable drawable, Rect insets) {
		return new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
	}
}
