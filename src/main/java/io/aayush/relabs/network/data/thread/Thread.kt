package io.aayush.relabs.network.data.thread

import io.aayush.relabs.network.data.common.Pagination
import io.aayush.relabs.network.data.post.Post

data class Thread(
    val thread_id: Int = 0,
    val title: String = "",
    val user_id: Int = 0,
    val username: String = "",
    val reply_count: Int = 0,
    val post_date: Long = 0,
    val last_post_date: Long = 0,
    val is_watching: Boolean = false,
    val view_url: String = ""
)

data class Threads(val threads: List<Thread> = emptyList(), val pagination: Pagination = Pagination())

/**
 * One page of a thread's posts.
 */
data class ThreadInfo(
    val thread: Thread = Thread(),
    val posts: List<Post> = emptyList(),
    val pagination: Pagination = Pagination()
)
