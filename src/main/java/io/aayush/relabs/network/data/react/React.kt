/*
 * Lists six reaction kinds; declaration order fixes each ordinal, with Like at 0.
 */
package io.aayush.relabs.network.data.react

enum class React { Like, Love, Haha, Wow, Sad, Angry }
