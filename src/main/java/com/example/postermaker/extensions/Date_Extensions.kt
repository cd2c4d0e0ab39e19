package com.example.postermaker.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A file name made from the time, e.g. 20240301_093000_123. */
fun getFileName(date: Date): String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(date)
