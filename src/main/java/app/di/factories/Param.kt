package app.di.factories

import app.recording2.RecorderSource

data class Param(val localRecording: RecorderSource?)
