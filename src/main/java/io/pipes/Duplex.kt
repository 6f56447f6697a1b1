/*
 * Declares Duplex as a sealed subtype of Input, and thus of Output and Channel2.
 */
package io.pipes

sealed interface Duplex : Input
