/*
 * In-place list edits: replace contents, toggle membership, swap two positions.
 */
package com.example.postermaker.extensions

fun <T> MutableList<T>.addOnly(item: T) {
    clear()
    add(item)
}

fun <T> MutableList<T>.addOrRemove(item: T) {
    if (contains(item)) {
        // Only the first equal element is removed.
        remove(item)
    } else {
        add(item)
    }
}

fun <T> MutableList<T>.swap(from: Int, to: Int) {
    val aux = this[from]
    this[from] = this[to]
    this[to] = aux
}

fun <T> MutableList<T>.update(items: List<T>) {
    clear()
    addAll(items)
}
