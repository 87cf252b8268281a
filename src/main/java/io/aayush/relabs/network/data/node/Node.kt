package io.aayush.relabs.network.data.node

import io.aayush.relabs.network.data.common.Pagination
import io.aayush.relabs.network.data.thread.Thread

data class Node(
    val handle: String = "",
    val avatarLink: String? = null,
    val websiteLink: String = "",
    val company: String = ""
)

data class Nodes(val nodes: List<Node> = emptyList(), val pagination: Pagination = Pagination())

/**
 * A node with its threads.
 */
data class NodeInfo(val node: Node = Node(), val threads: List<Thread> = emptyList())
