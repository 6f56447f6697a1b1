package app.settings.uuid

import com.lanvonex.core.settings.uuid.UuidView

// Supplies a UuidPresenter bound to the given UuidView
class UuidPresenterProvider(private val view: UuidView) {
    fun provideUuidPresenter(uuidFactory: DeviceUuidMasker): UuidPresenter = UuidPresenter(uuidFactory, view)
}
