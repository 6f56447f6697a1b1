package app.function

import tl.g_2

interface Function1<P1, R> : g_2<R> {
  fun a(arg1: P1): R
}
