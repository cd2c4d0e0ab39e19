/*
 * Immutable update record holding two flags and a version string read from the database.
 */
package com.example.postermaker.helpers

data class UpdateAppModel(val status: Boolean, val softUpdate: Boolean, val version: String)
