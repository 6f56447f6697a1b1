package com.google.android.gms.internal.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ads SDK's marker on its own classes (ads2.AdContainerView carries it); the served SDK keeps it out of its jars,
 * so it is declared here with no members, as its one use needs.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface g2_2 {
}
