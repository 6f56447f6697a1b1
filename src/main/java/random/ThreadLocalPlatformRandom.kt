package random

import fm.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalPlatformRandom : a_2() {

    override fun f(): Random = ThreadLocalRandom.current()

    override fun e(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

}
