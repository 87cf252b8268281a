/*
 * Bundles one reaction's fields, nesting Image and Sprite, each with a default value.
 */
package io.aayush.relabs.network.data.react

data class Reaction(
    val color: String = "",
    val id: Int = 0,
    val image: Image = Image(),
    val score: Int = 0,
    val sprite: Sprite = Sprite(),
    val title: String = ""
)
