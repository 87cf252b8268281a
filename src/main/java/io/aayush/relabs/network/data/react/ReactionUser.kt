/*
 * Links a user_id and username to a Reaction and its reaction_id.
 */
package io.aayush.relabs.network.data.react

data class ReactionUser(
    val reaction: Reaction = Reaction(),
    val reaction_id: Int = 0,
    val user_id: Int = 0,
    val username: String = ""
)
