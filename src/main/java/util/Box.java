/*
 * Generic type with no members, so it stores no value of T.
 */
package util;

public class Box<T> {
}
