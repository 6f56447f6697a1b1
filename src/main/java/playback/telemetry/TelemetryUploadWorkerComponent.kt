/*
 * Component contract that injects a telemetry upload worker. Its builder takes the application
 * component, returns itself for chaining, and then builds the component.
 */
package playback.telemetry

import com.lanvonex.core.dagger.application.AppComponent
import com.lanvonex.core.player.telemetry.TelemetryUploadWorker

interface TelemetryUploadWorkerComponent {
    fun inject(worker: TelemetryUploadWorker)

    interface Builder {
        fun setApplicationComponent(
            applicationComponent: AppComponent,
        ): TelemetryUploadWorkerComponent.Builder

        fun build(): TelemetryUploadWorkerComponent
    }
}
