/*
 * Presenter contract combining the playback lifecycle with a ShopView-bound presenter.
 */
package shop

import app.base.PlaybackLifecycle
import app.base.ViewPresenter

interface ShopPresenter : PlaybackLifecycle, ViewPresenter<ShopView> {
}
