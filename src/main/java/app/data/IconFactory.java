/*
 * Wraps Icon.createWithResource so icons are built from a context and a resource id.
 */
package app.data;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconFactory {
    public Icon createIcon(Context context, int resourceId) {
        return Icon.createWithResource(context, resourceId);
    }
}
