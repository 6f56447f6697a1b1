package app.function

import tl.g_2

interface Function0<R> : g_2<R> {
  fun c(): R
}
