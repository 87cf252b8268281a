package io.aayush.relabs.network.data.common

data class Pagination(
    val current_page: Int = 1,
    val last_page: Int = 1,
    val per_page: Int = 0,
    val total: Int = 0
)

/**
 * The answer of a write that returns nothing else.
 */
data class Success(val success: Boolean = false)
