/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, which it looks up on every call
 * rather than holding one instance.
 */
package random

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalPlatformRandom : AbstractPlatformRandom() {

    override val impl: Random get() = ThreadLocalRandom.current()

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

}
