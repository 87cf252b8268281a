/*
 * Loads the two thread lists on request. Both fetches go through load, which sets the shared
 * loading flag around one repository call and stores the result, null on failure, in the list it
 * is given.
 */
package io.aayush.relabs.ui.screens.threadpreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.thread.Thread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The two thread lists; a list is null when its last load failed.
 */
@HiltViewModel
class ThreadPreviewViewModel @Inject constructor(
    private val xdaRepository: XDARepository
) : ViewModel() {

    /**
     * Starts true and is shared by both lists, so it reflects whichever load set it last.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> get() = _loading.asStateFlow()

    private val _whatsNew = MutableStateFlow<List<Thread>?>(emptyList())
    val whatsNew: StateFlow<List<Thread>?> get() = _whatsNew.asStateFlow()

    private val _watched = MutableStateFlow<List<Thread>?>(emptyList())
    val watched: StateFlow<List<Thread>?> get() = _watched.asStateFlow()

    fun fetchWhatsNew() = load(_whatsNew) { xdaRepository.getWhatsNew() }

    fun fetchWatched() = load(_watched) { xdaRepository.getWatchedThreads() }

    /**
     * fetch is a suspend lambda, so both lists share this one body; the target list is replaced
     * whole.
     */
    private fun load(into: MutableStateFlow<List<Thread>?>, fetch: suspend () -> List<Thread>?) {
        viewModelScope.launch {
            _loading.value = true
            into.value = fetch()
            _loading.value = false
        }
    }
}
