/*
 * Holds five string fields, bs, h, w, x and y, each defaulting empty.
 */
package io.aayush.relabs.network.data.react

data class Sprite(val bs: String = "", val h: String = "", val w: String = "", val x: String = "", val y: String = "")
