/*
 * Holds a private suspend helper that dismisses the given progress bar.
 */
package com.example.postermaker.ui.editing

import com.example.postermaker.ui.utils.NewProgressBar

private suspend fun dismissImportProgress(show: NewProgressBar) { show.dismiss() }
