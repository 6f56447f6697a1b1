package app.json

import app.teldabex.di.TeldaBexServiceLocator

/** The service locator of the TeldaBex ad tracker. */
val teldaBexLocator: TeldaBexServiceLocator
    get() = TeldaBexServiceLocator
