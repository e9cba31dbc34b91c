/*
 * Builds an AlertDialog whose window background is a themed shape drawable, drawn inside insets
 * read from the dialog style. The constructor resolves the themed context, the insets, the fill
 * colour and the corner radius. a() then applies these to the built window and attaches an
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

import attrs.AttributeResolver;
import color.ThemeColors;
import resources.Attrs;
import app.resources.ResourceIds;
import resources.Styles;
import shape.BackgroundShapeDrawable;
import theme.ThemeOverlay;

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
	 * Set once in the constructor and read in a(), where it is wrapped in an InsetDrawable.
	 */
	private Drawable background;
	
	public MaterialDialogBuilder(Context context) {
		this(context, 0);
	}
	
	public MaterialDialogBuilder(Context context, int themeId) {
		// The static helpers run before super: the context is wrapped in the overlay theme. An
		// explicit themeId is kept, and 0 falls back to the overlay theme.
		super(wrapWithTheme(context), resolveThemeId(context, themeId));
		Context dialogContext = this.b();
		Resources.Theme theme = dialogContext.getTheme();
		
		this.insets = DialogInsets.resolveInsets(dialogContext, defStyleAttr, defStyleRes);
		// This is only the fallback: a background tint in the dialog style overrides it.
		int defaultBackgroundColor = ThemeColors.getColor(dialogContext, Attrs.defaultBackgroundColor, this.getClass().getCanonicalName());
		
		TypedArray dialogAttrs = dialogContext.obtainStyledAttributes(null, ResourceIds.alertDialogAttrs, defStyleAttr, defStyleRes);
		int backgroundColor = dialogAttrs.getColor(ResourceIds.alertDialogBackgroundTint, defaultBackgroundColor);
		// The TypedArray is recycled as soon as the colour is read.
		dialogAttrs.recycle();
		
		BackgroundShapeDrawable backgroundShape = new BackgroundShapeDrawable(dialogContext, null, defStyleAttr, defStyleRes);
		backgroundShape.initElevationOverlay(dialogContext);
		backgroundShape.setFillColor(ColorStateList.valueOf(backgroundColor));
		// The platform dialogCornerRadius attribute exists only from API 28, so older devices keep
		// the drawable's own corners.
		if(Build.VERSION.SDK_INT >= 28) {
			TypedValue cornerRadius = new TypedValue();
			theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);
			float radius = cornerRadius.getDimension(b().getResources().getDisplayMetrics());
			// The radius is applied only when the resolved value is a dimension (TypedValue type
			// 5) and is not negative. Any other type leaves the corners unchanged.
			if(cornerRadius.type == 5 && radius >= 0) {
				backgroundShape.setCornerRadius(radius);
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
		Context themedContext = ThemeOverlay.wrap(context, null, defStyleAttr, defStyleRes);
		return overlayTheme == 0 ? themedContext : new ContextThemeWrapper(themedContext, overlayTheme);
	}
	
	/**
	 * Returns 0 when the overlay attribute does not resolve, and callers treat 0 as meaning no
	 * overlay.
	 */
	private static int resolveOverlayTheme(Context context) {
		TypedValue themeValue = AttributeResolver.resolve(context, overlayThemeAttr);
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
	public MaterialDialogBuilder h(CharSequence[] charSequences, boolean[] booleanArray, final DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
		return (MaterialDialogBuilder) super.h(charSequences, booleanArray, onMultiChoiceClickListener);
	}
	
	/**
	 * Named wrapper that calls i. It is not an override, so the name i is unchanged.
	 */
	public MaterialDialogBuilder positiveButtonRes(int idPositiveButtonText, DialogInterface.OnClickListener listener) {
		return (MaterialDialogBuilder) super.i(idPositiveButtonText, listener);
	}
	
	@Override
	public MaterialDialogBuilder j(CharSequence s, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.j(s, onClickListener);
	}
	
	public MaterialDialogBuilder positiveButtonText(CharSequence charSequence, DialogInterface.OnClickListener listener) {
		return (MaterialDialogBuilder) super.k(charSequence, listener);
	}
	
	@Override
	public MaterialDialogBuilder l(final DialogInterface.OnKeyListener onKeyListener) {
		return (MaterialDialogBuilder) super.l(onKeyListener);
	}
	
	public MaterialDialogBuilder negativeButtonRes(int idPositiveButtonText, DialogInterface.OnClickListener listener) {
		return (MaterialDialogBuilder) super.m(idPositiveButtonText, listener);
	}
	
	@Override
	public MaterialDialogBuilder n(CharSequence sequence, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.n(sequence, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder o(ListAdapter adapter, int i, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.o(adapter, i, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder p(CharSequence[] charSequences, int i, DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.p(charSequences, i, onClickListener);
	}
	
	@Override
	public MaterialDialogBuilder q(CharSequence s) {
		return (MaterialDialogBuilder) super.q(s);
	}
	
	@Override
	public MaterialDialogBuilder r(View view) {
		return (MaterialDialogBuilder) super.r(view);
	}
	
	@Override
	public AlertDialog a() {
		// The dialog must be built first, because its window and decor view exist only on the
		// returned dialog.
		AlertDialog customDialog = super.a();
		Window window = customDialog.getWindow();
		View rootView = window.getDecorView();
		Drawable drawable = this.background;
		// The shape drawable takes Z_2.w of the decor view as its elevation.
		if(drawable instanceof BackgroundShapeDrawable) {
			((BackgroundShapeDrawable)drawable).setElevation(Z_2.w(rootView));
		}
		
		// Background and touch listener get the same insets, so the frame the listener tests
		// matches what is drawn.
		window.setBackgroundDrawable(DialogInsets.insetDrawable(this.background, this.insets));
		rootView.setOnTouchListener(new OutsideTouchListener(customDialog, this.insets));
		return customDialog;
	}
	
	@Override
	public MaterialDialogBuilder c(ListAdapter listAdapter, final DialogInterface.OnClickListener onClickListener) {
		return (MaterialDialogBuilder) super.c(listAdapter, onClickListener);
	}
	
	public MaterialDialogBuilder setCancelableFlag(boolean cancelable) {
		return (MaterialDialogBuilder) super.d(cancelable);
	}
	
	@Override
	public MaterialDialogBuilder e(View view) {
		return (MaterialDialogBuilder) super.e(view);
	}
	
	@Override
	public MaterialDialogBuilder f(final Drawable drawable) {
		return (MaterialDialogBuilder) super.f(drawable);
	}
	
	@Override
	public MaterialDialogBuilder g(final CharSequence charSequence) {
		return (MaterialDialogBuilder) super.g(charSequence);
	}
}
