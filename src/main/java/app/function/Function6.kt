package app.function

import tl.g_2

interface Function6<P1, P2, P3, P4, P5, P6, R> : g_2<R>
