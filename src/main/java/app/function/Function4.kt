package app.function

import tl.g_2

interface Function4<P1, P2, P3, P4, R> : g_2<R> {
  fun i(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
