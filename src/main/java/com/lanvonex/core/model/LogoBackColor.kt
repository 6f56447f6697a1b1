/*
 * Logo background colors, each paired with its lowercase name string.
 */
package com.lanvonex.core.model

enum class LogoBackColor(val color: String) {
    WHITE("white"),
    BLACK("black")
}
