/*
 * Pairs a success flag with an action string, defaulting to false and empty.
 */
package io.aayush.relabs.network.data.react

data class PostReact(val success: Boolean = false, val action: String = "")
