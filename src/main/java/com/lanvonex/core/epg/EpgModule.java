/*
 * Empty final class with no members; it holds no bindings or state.
 */
package com.lanvonex.core.epg;

public final class EpgModule {}
