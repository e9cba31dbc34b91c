/*
 * Builds an AlertDialog whose window background is a themed shape drawable, drawn inside insets
 * read from the dialog style. The constructor resolves the themed context, the insets, the fill
 * colour and the corner radius. create() then applies these to the built window and attaches an
 * OutsideTouchListener that uses the same insets. The other methods only call the parent builder
 * and cast the result back, so chained calls keep this type.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import resources.Attrs;
import app.theme2.ResourceIds;
import resources.Styles;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialDialogBuilder extends AlertDialog.Builder {
	
	/**
	 * The constructor, the theme wrapping, the inset lookup and the shape drawable all use this
	 * style attribute and style resource pair, so they must stay in step.
	 */
	private static final int defStyleAttr = Attrs.alertDialogStyle;
	private static final int defStyleRes = Styles.alertDialogDefaultStyle;
	private final Rect insets;
	private static final int overlayThemeAttr = Attrs.alertDialogThemeOverlay;
	/**
	 * Set once in the constructor and read in create(), where it is wrapped in an InsetDrawable.
	 */
	private Drawable background;
	
	public MaterialDialogBuilder(Context context) {
		this(context, 0);
	}
	
	public MaterialDialogBuilder(Context context, int themeId) {
		// The static helpers run before super: the context is wrapped in the overlay theme. An
		// explicit themeId is kept, and 0 falls back to the overlay theme.
		super(wrapWithTheme(context), resolveThemeId(context, themeId));
		Context dialogContext = this.getContext();
		Resources.Theme theme = dialogContext.getTheme();
		
		this.insets = DialogInsets.resolveInsets(dialogContext, defStyleAttr, defStyleRes);
		// This is only the fallback: a background tint in the dialog style overrides it.
		int defaultBackgroundColor = MaterialColors.getColor(dialogContext, Attrs.defaultBackgroundColor, this.getClass().getCanonicalName());
		
		TypedArray dialogAttrs = dialogContext.obtainStyledAttributes(null, ResourceIds.alertDialogAttrs, defStyleAttr, defStyleRes);
		int backgroundColor = dialogAttrs.getColor(ResourceIds.alertDialogBackgroundTint, defaultBackgroundColor);
		// The TypedArray is recycled as soon as the colour is read.
		dialogAttrs.recycle();
		
		MaterialShapeDrawable backgroundShape = new MaterialShapeDrawable(dialogContext, null, defStyleAttr, defStyleRes);
		backgroundShape.initializeElevationOverlay(dialogContext);
		backgroundShape.setFillColor(ColorStateList.valueOf(backgroundColor));
		// The platform dialogCornerRadius attribute exists only from API 28, so older devices keep
		// the drawable's own corners.
		if(Build.VERSION.SDK_INT >= 28) {
			TypedValue cornerRadius = new TypedValue();
			theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);
			float radius = cornerRadius.getDimension(getContext().getResources().getDisplayMetrics());
			// The radius is applied only when the resolved value is a dimension (TypedValue type
			// 5) and is not negative. Any other type leaves the corners unchanged.
			if(cornerRadius.type == 5 && radius >= 0) {
				backgroundShape.setCornerSize(radius);
			}
		}
		
		this.background = backgroundShape;
	}
	
	
	/**
	 * Wraps the context twice: first through ThemeOverlay with the default style, then in a
	 * ContextThemeWrapper for the overlay theme, if there is one.
	 */
	private static Context wrapWithTheme(Context context) {
		int overlayTheme = resolveOverlayTheme(context);
		Context themedContext = MaterialThemeOverlay.wrap(context, null, defStyleAttr, defStyleRes);
		return overlayTheme == 0 ? themedContext : new ContextThemeWrapper(themedContext, overlayTheme);
	}
	
	/**
	 * Returns 0 when the overlay attribute does not resolve, and callers treat 0 as meaning no
	 * overlay.
	 */
	private static int resolveOverlayTheme(Context context) {
		TypedValue themeValue = MaterialAttributes.resolve(context, overlayThemeAttr);
		return themeValue == null ? 0 : themeValue.data;
	}
	
	/**
	 * For example, themeId 0 becomes the resolved overlay theme, while a nonzero id is passed
	 * through unchanged.
	 */
	private static int resolveThemeId(Context context, int themeId) {
		return themeId == 0 ? resolveOverlayTheme(context) : themeId;
	}
	
	/**
	 * Each override like this casts the parent's return to MaterialDialogBuilder. The cast works
	 * only while the parent returns this builder.
	 */
	@Override
	public MaterialDialogBuilder setMultiChoiceItems(CharSequence[] charSequences, boolean[] booleanArray, final DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
		return (MaterialDialogBuilder) super.setMultiChoiceItems(charSequences, booleanArray, onMultiChoiceClickListener);
	}
	
	@Override
	public MaterialDialogBuilder setNegativeButton(int idPositiveButtonText, DialogInterface.OnClickListener listener) {
		return (MaterialDialogBuilder) super.setNegativeButton(idPositiveButtonText, listener);
	}
	
	@Override
	public MaterialDialogBuilder setNegativeButton(CharSequence s, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.setNegativeButton(s, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener listener) {
		return (MaterialDialogBuilder) super.setNeutralButton(charSequence, listener);
	}
	
	@Override
	public MaterialDialogBuilder setOnKeyListener(final DialogInterface.OnKeyListener onKeyListener) {
		return (MaterialDialogBuilder) super.setOnKeyListener(onKeyListener);
	}
	
	@Override
	public MaterialDialogBuilder setPositiveButton(int idPositiveButtonText, DialogInterface.OnClickListener listener) {
		return (MaterialDialogBuilder) super.setPositiveButton(idPositiveButtonText, listener);
	}
	
	@Override
	public MaterialDialogBuilder setPositiveButton(CharSequence sequence, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.setPositiveButton(sequence, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder setSingleChoiceItems(ListAdapter adapter, int i, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.setSingleChoiceItems(adapter, i, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder setSingleChoiceItems(CharSequence[] charSequences, int i, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.setSingleChoiceItems(charSequences, i, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder setTitle(CharSequence s) {
		return (MaterialDialogBuilder) super.setTitle(s);
	}
	
	@Override
	public MaterialDialogBuilder setView(View view) {
		return (MaterialDialogBuilder) super.setView(view);
	}
	
	@Override
	public AlertDialog create() {
		// The dialog must be built first, because its window and decor view exist only on the
		// returned dialog.
		AlertDialog customDialog = super.create();
		Window window = customDialog.getWindow();
		View rootView = window.getDecorView();
		Drawable drawable = this.background;
		// The shape drawable takes the decor view's elevation.
		if(drawable instanceof MaterialShapeDrawable) {
			((MaterialShapeDrawable)drawable).setElevation(ViewCompat.getElevation(rootView));
		}
		
		// Background and touch listener get the same insets, so the frame the listener tests
		// matches what is drawn.
		window.setBackgroundDrawable(DialogInsets.insetDrawable(this.background, this.insets));
		rootView.setOnTouchListener(new OutsideTouchListener(customDialog, this.insets));
		return customDialog;
	}
	
	@Override
	public MaterialDialogBuilder setAdapter(ListAdapter listAdapter, final DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.setAdapter(listAdapter, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder setCancelable(boolean cancelable) {
		return (MaterialDialogBuilder) super.setCancelable(cancelable);
	}
	
	@Override
	public MaterialDialogBuilder setCustomTitle(View view) {
		return (MaterialDialogBuilder) super.setCustomTitle(view);
	}
	
	@Override
	public MaterialDialogBuilder setIcon(final Drawable drawable) {
		return (MaterialDialogBuilder) super.setIcon(drawable);
	}
	
	@Override
	public MaterialDialogBuilder setMessage(final CharSequence charSequence) {
		return (MaterialDialogBuilder) super.setMessage(charSequence);
	}
}
