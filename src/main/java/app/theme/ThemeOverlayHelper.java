/*
 * Gives a view a context themed by its style attribute. wrapWithStyle reads that style from the
 * attribute set and defaults, and wraps the context in a ThemeContextWrapper for it unless the
 * context already carries it. It then layers the view's own theme or theme overlay on top. Each
 * private reader fetches and recycles one TypedArray.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import h.ThemeContextWrapper;

import p7.ThemeAttrs;

public class ThemeOverlayHelper {
    private static final int[] themeAttrs = {android.R.attr.theme, ThemeAttrs.themeOverlay};
    private static final int[] styleAttrs = {ThemeAttrs.style};

    private static int resolveThemeStyle(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int theme = typedArray.getResourceId(0, 0);
        int themeOverlay = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // android:theme wins over the overlay attribute. With theme 0 and an overlay set, the
        // overlay id is returned; with neither set, the result is 0.
        return theme == 0 ? themeOverlay : theme;
    }

    private static int resolveStyleAttr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int style = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return style;
    }

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleId = resolveStyleAttr(context, attrs, defStyleAttr, defStyleRes);
        // Skips rewrapping when the incoming wrapper already uses the same style, so nested calls
        // do not stack it twice.
        boolean isAlreadyApplied = context instanceof ThemeContextWrapper && ((ThemeContextWrapper) context).getThemeResId() == styleId;
        if (styleId != 0 && !isAlreadyApplied) {
            Context wrappedContext = new ThemeContextWrapper(context, styleId);
            int themeStyle = resolveThemeStyle(context, attrs);
            if (themeStyle != 0) {
                wrappedContext.getTheme().applyStyle(themeStyle, true);
            }
            return wrappedContext;
        }
        return context;
    }
}
