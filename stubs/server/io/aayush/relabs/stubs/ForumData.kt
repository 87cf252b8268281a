/*
 * Part of the forum stand-in (see ForumServer.kt): the shapes of its data file, forum.json.
 * Dates are seconds since the epoch; a post's message is HTML.
 */
package io.aayush.relabs.stubs

data class SUser(
    val user_id: Int,
    val username: String,
    val avatar_url: String? = null,
    val is_staff: Boolean = false,
    val message_count: Int = 0,
    val reaction_score: Int = 0,
    val trophy_points: Int = 0,
    val register_date: Long = 0
)

data class SThread(
    val thread_id: Int,
    val title: String,
    val user_id: Int,
    val node: String,
    val post_date: Long,
    /** A closed thread takes no replies. */
    val open: Boolean = true,
    val watchers: MutableList<Int> = mutableListOf()
)

data class SReaction(val user_id: Int, val reaction_id: Int)

data class SPost(
    val post_id: Int,
    val thread_id: Int,
    val user_id: Int,
    val message: String,
    val post_date: Long,
    val reactions: MutableList<SReaction> = mutableListOf()
)

/** An alert for [user_id] about [from_user_id]'s post. */
data class SAlert(
    val alert_id: Int,
    val user_id: Int,
    val from_user_id: Int,
    val action: String,
    val post_id: Int,
    val event_date: Long,
    var read_date: Long = 0
)

data class SNode(
    val handle: String,
    val avatarLink: String? = null,
    val websiteLink: String = "",
    val company: String = "",
    val owners: List<Int> = emptyList(),
    val watchers: List<Int> = emptyList()
)

data class SArticle(
    val title: String,
    val link: String,
    val description: String = "",
    val author: String = "",
    val pubDate: String = "",
    val image: String? = null
)

data class ForumData(
    /** Reaction titles; their ids count from 1 in this order. */
    val reactions: List<String>,
    val users: List<SUser>,
    val threads: MutableList<SThread>,
    val posts: MutableList<SPost>,
    val alerts: MutableList<SAlert> = mutableListOf(),
    val nodes: List<SNode> = emptyList(),
    /** The news feeds by name, each a list of articles. */
    val feeds: Map<String, List<SArticle>> = emptyMap()
)
