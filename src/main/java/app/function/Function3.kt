package app.function

import tl.g_2

interface Function3<P1, P2, P3, R> : g_2<R> {
  fun k(arg1: P1, arg2: P2, arg3: P3): R
}
