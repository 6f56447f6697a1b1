/*
 * Builds the component that injects a telemetry upload worker. The builder takes the application
 * component, build() checks that it was set and wraps it, and inject() then hands the worker the
 * HTTP client that the application component provides.
 */
package playback.telemetry;

import com.lanvonex.core.dagger.application.AppComponent;
import com.lanvonex.core.player.telemetry.TelemetryUploadWorker;

public final class DaggerTelemetryUploadWorkerComponent implements TelemetryUploadWorkerComponent {
  private final AppComponent applicationComponent;

  private DaggerTelemetryUploadWorkerComponent(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static TelemetryUploadWorkerComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TelemetryUploadWorker worker) {
    // The call fails at once when the application component returns a null client, so the worker
    // never gets a null client.
    worker.setHttpClient(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getOkHttpClient()));
  }

  private static final class Builder implements TelemetryUploadWorkerComponent.Builder {
    private AppComponent applicationComponent;

    @Override
    public Builder setApplicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public TelemetryUploadWorkerComponent build() {
      // Calling build() before setApplicationComponent throws an IllegalStateException, so every
      // built component holds an application component.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerTelemetryUploadWorkerComponent(applicationComponent);
    }
  }
}
