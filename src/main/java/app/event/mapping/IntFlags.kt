package app.event.mapping

// Flags in the parameters are sent as 1 for true.
fun Int.isActive(): Boolean = this == 1
