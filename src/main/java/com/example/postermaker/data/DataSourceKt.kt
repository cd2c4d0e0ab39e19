/*
 * Copies a list's elements, in order, into a new MutableList.
 */
@file:JvmName("DataSourceKt")

package com.example.postermaker.data

fun <T> List<T>.newList(): MutableList<T> {
    val myList = mutableListOf<T>()
    myList.addAll(this)
    return myList
}
