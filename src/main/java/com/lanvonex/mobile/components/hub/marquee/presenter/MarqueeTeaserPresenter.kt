/*
 * Loads the teaser list for one collection and hands it to a MarqueeView as a wrap-around
 * carousel. attachView starts the subscription with teaserCollectionId and pendingIndex, so both
 * must be set first; teaserCollectionId is lateinit and throws if it is still unset. Each emission
 * pads the list with copies at both ends and scrolls to the stored position, which defaults to
 * page 2, the first real teaser. detachView disposes the subscription and drops the view.
 */
package com.lanvonex.mobile.components.hub.marquee.presenter

import com.lanvonex.mobile.components.hub.marquee.MarqueeView
import rxutil.subscribeObservable
import io.reactivex.disposables.Disposable
import app.teaser3.TeaserModel
import usecase.LoadMarqueeTeaserViewStateUseCase

class MarqueeTeaserPresenter(
    private val loadMarqueeTeaserViewStateUseCase: LoadMarqueeTeaserViewStateUseCase
) {

    var pendingIndex: Int = 0

    lateinit var teaserCollectionId: String
    var currentPosition: Int = -1

    private var teaserSubscription: Disposable? = null
    private var view: MarqueeView? = null

    fun attachView(view: MarqueeView) {
        this.view = view
        // Disposing first stops a repeated attach from leaving two live subscriptions that both
        // push to the view.
        teaserSubscription?.dispose()
        teaserSubscription =
            loadMarqueeTeaserViewStateUseCase.viewStateObservable(
                LoadMarqueeTeaserViewStateUseCase.Params(teaserCollectionId, pendingIndex)
            )
                .subscribeObservable { teasersList ->
                    scrollToCurrentPosition()
                    showTeasers(teasersList)
                }
    }

    fun detachView() {
        teaserSubscription?.dispose()
        view = null
    }

    private fun showTeasers(teasersList: List<TeaserModel>) {
        val finalList = ArrayList<TeaserModel>()
        finalList.clear()
        finalList.addAll(teasersList)
        // Copy the last two teasers to the front and the first two to the end
        if (finalList.size > 2) {
            finalList.add(0, finalList[finalList.size - 1])
            finalList.add(0, finalList[finalList.size - 2])
            finalList.add(finalList[2])
            finalList.add(finalList[3])
        }

        view?.setTeasers(finalList)
        if (finalList.size > 2) scrollToCurrentPosition()
        else view?.scrollToPage(0, false)
    }

    private fun scrollToCurrentPosition() {
        // -1 means no position is stored. Positions 0 to 2 also map to page 2, so this scroll
        // never lands on the two leading copies.
        if (currentPosition == -1)
            view?.scrollToPage(2, false)
        else if (currentPosition > 2)
            view?.scrollToPage(currentPosition, false)
        else view?.scrollToPage(2, false)
    }
}
