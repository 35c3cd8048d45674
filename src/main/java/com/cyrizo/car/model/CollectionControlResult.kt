/*
 * Closed set of outcomes: a single shared Loading object, or Success or Error, each carrying a
 * message.
 */
package com.cyrizo.car.model

sealed class CollectionControlResult {
    object Loading : CollectionControlResult()
    data class Success(val message: String) : CollectionControlResult()
    data class Error(val message: String) : CollectionControlResult()
}
