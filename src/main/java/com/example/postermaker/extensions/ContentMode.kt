/*
 * Image scaling modes; toContentMode parses them from template strings.
 */
package com.example.postermaker.extensions

enum class ContentMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }
