package com.lanvonex.core.dagger.application;

/**
 * Declares an empty final class with no fields, constructors or methods.
 */
public final class SpareModuleB {
}
