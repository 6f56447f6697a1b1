/*
 * Two singleton cases name the direction of a horizontal swipe.
 */
package zapping

sealed class SwipeDirection {
    object SwipeLeft : SwipeDirection()
    object SwipeRight : SwipeDirection()
}
