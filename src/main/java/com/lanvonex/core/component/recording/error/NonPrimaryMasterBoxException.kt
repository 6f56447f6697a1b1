/*
 * Singleton error raised when the target recorder is not the master box.
 */
package com.lanvonex.core.component.recording.error

object NonPrimaryMasterBoxException : IllegalStateException("Target recorder is not masterbox")
