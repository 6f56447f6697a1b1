/*
 * Builds a new MarqueeTeaserPresenter on each call; every presenter shares the one use case
 * instance this factory was given.
 */
package com.lanvonex.mobile.components.hub.marquee.presenter

import usecase.LoadMarqueeTeaserViewStateUseCase

class MarqueeTeaserPresenterFactory(
    private val loadMarqueeTeaserViewStateUseCase: LoadMarqueeTeaserViewStateUseCase
) {

    fun createPresenter(): MarqueeTeaserPresenter {
        return MarqueeTeaserPresenter(loadMarqueeTeaserViewStateUseCase)
    }
}
