/*
 * Returns a new string with the argument appended; the receiver is unchanged.
 */
package com.example.postermaker.extensions

fun String.append(string: String): String = "$this$string"
