package com.example.postermaker.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as analytics records it, e.g. 2024-03-01T09:30:00. */
fun Date.formatDate(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(this)
