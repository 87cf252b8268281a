package io.aayush.relabs.network.data.user

data class User(
    val user_id: Int = 0,
    val username: String = "",
    val avatar_url: String? = null,
    val is_staff: Boolean = false,
    val message_count: Int = 0,
    val reaction_score: Int = 0,
    val trophy_points: Int = 0,
    val register_date: Long = 0
)

data class Me(val me: User = User())
