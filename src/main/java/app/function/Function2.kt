package app.function

import tl.g_2

interface Function2<P1, P2, R> : g_2<R> {
  operator fun invoke(arg1: P1, arg2: P2): R
}
