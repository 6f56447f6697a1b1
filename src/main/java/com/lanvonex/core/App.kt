package com.lanvonex.core

import com.lanvonex.core.dagger.application.AppComponent

/**
 * The application as views that build their own components reach it: the holder of the application component.
 */
interface App {
    val applicationComponent: AppComponent
}
