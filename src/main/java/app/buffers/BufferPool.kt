/*
 * Holds a single top-level Pool of ByteBuffer objects, created once when the file's class is first
 * loaded.
 */
package app.buffers

import java.nio.ByteBuffer
import pool.ByteBufferPool
import pool.Pool

val bufferPool: Pool<ByteBuffer> = ByteBufferPool(2048, 4098)
