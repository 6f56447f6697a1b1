package externalapp

import android.os.Parcelable

/**
 * What the external app dialog shows: an installed app to open
 * ([com.lanvonex.core.component.external.InstalledExternalAppData]) or one to get from the store
 * ([com.lanvonex.core.component.external.NotInstalledExternalAppData]).
 */
abstract class ExternalAppDialogData : Parcelable
