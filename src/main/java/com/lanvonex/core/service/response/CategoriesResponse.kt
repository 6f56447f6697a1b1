/*
 * Wraps a list of Category values in one response object.
 */
package com.lanvonex.core.service.response

data class CategoriesResponse(val categories: List<Category>)
