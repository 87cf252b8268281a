package io.aayush.relabs.utils

import java.text.DateFormat
import java.util.Date

/**
 * The forum's dates are seconds since the epoch.
 */
fun Long.toDateString(): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(this * 1000))
