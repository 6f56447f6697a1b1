/*
 * Maps hub content layouts to Int codes; fromValue gives LIST only for 1, so 0 or 3 give GRID.
 */
package com.lanvonex.core.component.hub.hubcontent

public enum class HubContentLayout constructor(public  val value: Int) {
    LIST (1),
    GRID (2);

    companion object LayoutFactory {
        public  fun fromValue(value: Int): HubContentLayout =
            if (value == LIST.value ) LIST else GRID
    }
}
