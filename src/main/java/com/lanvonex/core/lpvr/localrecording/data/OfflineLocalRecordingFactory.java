/*
 * Supplies a new OfflineLocalRecording.MetadataConverter on every get() and needs no inputs.
 * create() always returns the one factory instance kept in the holder class, which the JVM
 * initializes lazily and only once.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import dagger.internal.Factory;

public final class OfflineLocalRecordingFactory implements Factory<OfflineLocalRecording.MetadataConverter> {
  @Override
  public OfflineLocalRecording.MetadataConverter get() {
    return newInstance();
  }

  public static OfflineLocalRecordingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineLocalRecording.MetadataConverter newInstance() {
    return new OfflineLocalRecording.MetadataConverter();
  }

  private static final class InstanceHolder {
    private static final OfflineLocalRecordingFactory INSTANCE = new OfflineLocalRecordingFactory();
  }
}
