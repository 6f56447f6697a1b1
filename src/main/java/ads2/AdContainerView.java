/*
 * Forwards ad size, unit id and listener to one delegate built with this view, and positions a
 * single child. Measuring uses the visible child's measured size, or otherwise the delegate's ad
 * size in pixels, and layout then centers that child within the measured bounds.
 */
package ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzazh;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.zzxt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * A ViewGroup that centers its first child and sizes itself to that child, or to the ad size
 * when there is no visible child.
 */
@g2_2
public final class AdContainerView extends ViewGroup {
    /**
     * Created once for each view with this view passed in; every getter and setter here goes
     * through it, so they share its state.
     */
    private final zzxt delegate = new zzxt(this);

    public final AdSize getAdSize() {
        return delegate.getAdSize();
    }

    public final String getAdUnitId() {
        return delegate.getAdUnitId();
    }

    public final AdListener getAdListener() {
        return delegate.getAdListener();
    }

    public final void setAdSize(AdSize size) {
        delegate.setAdSizes(size);
    }

    public final void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    public final void setAdListener(AdListener adListener) {
        delegate.setAdListener(adListener);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // Visibility 8 is View.GONE, so an absent or gone child is not placed at all.
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Coordinates are relative to this view, and the spare space is split evenly; for
            // example, width 320 and child 300 give childLeft 10, and integer division drops an
            // odd pixel.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        View childAt = getChildAt(0);
        int width = 0;
        if (childAt == null || childAt.getVisibility() == 8) {
            AdSize adSize = null;
            // A NullPointerException from getAdSize is logged and treated like having no size,
            // which yields 0 by 0.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                zzazh.zzc("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // Each size is first raised to the suggested minimum, and resolveSize then fits it to the
        // parent's spec.
        setMeasuredDimension(
                View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    protected AdContainerView() {
        super(null);
    }
}
