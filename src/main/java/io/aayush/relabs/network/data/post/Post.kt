package io.aayush.relabs.network.data.post

import io.aayush.relabs.network.data.react.ReactionCount
import io.aayush.relabs.network.data.react.ReactionUser
import io.aayush.relabs.network.data.user.User

/**
 * message_parsed is the post's body as HTML; is_reacted_to tells whether the signed-in user
 * reacted to it.
 */
data class Post(
    val post_id: Int = 0,
    val thread_id: Int = 0,
    val user_id: Int = 0,
    val username: String = "",
    val user: User = User(),
    val message_parsed: String = "",
    val post_date: Long = 0,
    val position: Int = 0,
    val is_first_post: Boolean = false,
    val is_reacted_to: Boolean = false,
    val reactions: List<ReactionCount> = emptyList(),
    val reaction_users: List<ReactionUser> = emptyList(),
    val view_url: String = ""
)
