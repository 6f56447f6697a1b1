package color;

import android.content.Context;
import android.graphics.Color;

import colorutil.ColorMath;
import styleattrs.ContrastAttrs;
import themeattrs.AttributeBooleans;
import themecolors.AttributeInts;

public class ContrastColorCalculator {

    private final boolean enabled;
    private final int foregroundColor;
    private final int backgroundColor;
    private final float density;

    public ContrastColorCalculator(Context context) {
        enabled = AttributeBooleans.getBoolean(context, ContrastAttrs.ENABLED, false);
        backgroundColor = AttributeInts.getInt(context, ContrastAttrs.BACKGROUND, Color.TRANSPARENT);
        foregroundColor = AttributeInts.getInt(context, ContrastAttrs.FOREGROUND, Color.TRANSPARENT);
        density = context.getResources().getDisplayMetrics().density;

    }

    private boolean matchesForeground(int testColor) {
        return ColorMath.withAlpha(testColor, 255) == foregroundColor;
    }

    /**
     * Computes how much of the background color is blended in for the given content height.
     * Returns 0 when the density or the height is not positive.
     *
     * @param contentHeightDp: the height of the content
     * @return recommended alpha, fraction from 0 to 1
     */
    public float computeAlpha(float contentHeightDp) {
        if (density <= 0.0f || contentHeightDp <= 0.0f) {
            return 0.0f;
        }
        return Math.min(((float) Math.log1p(contentHeightDp / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
    }

    /**
     * Blends the background color into the opaque original color and keeps the original's alpha.
     *
     * @param original:        original foreground color
     * @param contentHeightDp: height of the content, used to determine blend amount
     * @return blended color
     */
    public int blendBackground(int original, float contentHeightDp) {
        float alpha = computeAlpha(contentHeightDp); // how much background color gets blended in
        int prevAlpha = Color.alpha(original);
        return ColorMath.withAlpha(AttributeInts.blend(ColorMath.withAlpha(original, 255), backgroundColor, alpha), prevAlpha);
    }

    /**
     * Blends the background color in only when enabled and the original matches the foreground color.
     *
     * @param original         original foreground color
     * @param contentHeightDpi height of the content, used to determine blend amount
     * @return new background color or original unmodified
     */
    public int applyContrast(int original, float contentHeightDpi) {
        if (!enabled || !matchesForeground(original)) {
            return original;
        }
        return blendBackground(original, contentHeightDpi);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
