/*
 * Holds one node's info and a loading flag. Each fetchNode call replaces the info with the
 * repository's result, which is null when the load fails.
 */
package io.aayush.relabs.ui.screens.node

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.node.NodeInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One node and its threads; null when the last load failed.
 */
@HiltViewModel
class NodeViewModel @Inject constructor(
    private val xdaRepository: XDARepository
) : ViewModel() {

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> get() = _loading.asStateFlow()

    /**
     * Starts as an empty NodeInfo rather than null, so nothing looks failed before the first load.
     */
    private val _nodeInfo = MutableStateFlow<NodeInfo?>(NodeInfo())
    val nodeInfo: StateFlow<NodeInfo?> get() = _nodeInfo.asStateFlow()

    fun fetchNode(handle: String) {
        viewModelScope.launch {
            _loading.value = true
            // A null result replaces earlier data, so a failed reload drops what was shown.
            _nodeInfo.value = xdaRepository.getNode(handle)
            _loading.value = false
        }
    }
}
