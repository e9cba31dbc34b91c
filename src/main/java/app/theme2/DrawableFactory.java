package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

public abstract class  DrawableFactory {

    /**
     * Crea el drawable para un cuadrado coloreado
     * @param color Color de relleno y contorno
     * @param baseDrawable Referencia al dibujable base. Puede ser cualquier layer drawable
     * @param context Context
     * @return {@link LayerDrawable}
     */
    public static LayerDrawable createSolidLayer(int color, int baseDrawable, Context context) {
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, baseDrawable).mutate();
        GradientDrawable trackShape = ((GradientDrawable) layerDrawable.findDrawableByLayerId(LayerIds.solidLayer));
        trackShape.setStroke(context.getResources().getInteger(IntegerIds.strokeWidthAltRes), color);
        trackShape.setColor(color);
        return layerDrawable;
    }

    /**
     * Crea el dibujable para un cuadro con relleno y contorno
     * @param color Color de relleno
     * @param colorNotChecked Color del contorno
     * @param drawableId Id del dibujable
     * @param context Contexto wrapped
     * @return Instancia con Drawable transformado de manera programática
     */
    public static LayerDrawable createOutlinedLayer(int color, int colorNotChecked, int drawableId, Context context) {
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, drawableId).mutate();
        GradientDrawable trackShape = ((GradientDrawable) layerDrawable.findDrawableByLayerId(LayerIds.outlinedLayer));
        trackShape.setColor(color);
        trackShape.setStroke(context.getResources().getInteger(IntegerIds.strokeWidthRes), colorNotChecked);
        return layerDrawable;
    }

    public static int resolveColor(Context context, int colorAttr){
        TypedArray arr = context.obtainStyledAttributes(null, new int[]{colorAttr});
        try {
            return arr.getColor(0, 0);
        } finally {
            arr.recycle();
        }
    }
}
