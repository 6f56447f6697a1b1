/*
 * Error the dispatcher emits for watch info types it has no branch for.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetWatchIntentParamsUseCaseExceptionV2(message: String) : Exception(message)
