/*
 * Holds two strings, `2x` and normal, each defaulting to an empty string.
 */
package io.aayush.relabs.network.data.react

data class Image(val `2x`: String = "", val normal: String = "")
