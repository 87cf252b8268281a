package io.aayush.relabs.network.data.alert

import io.aayush.relabs.network.data.common.Pagination

/**
 * An alert about a post: thread_id and page tell where it is; read_date is 0 while unread.
 */
data class Alert(
    val alert_id: Int = 0,
    val username: String = "",
    val action: String = "",
    val thread_id: Int = 0,
    val thread_title: String = "",
    val page: Int = 1,
    val event_date: Long = 0,
    val read_date: Long = 0
)

data class Alerts(val alerts: List<Alert> = emptyList(), val pagination: Pagination = Pagination())
