/*
 * Holds the alerts list and a loading flag as read-only StateFlows. Each load replaces the list.
 * Marking one alert read ignores the result, while marking all read reloads the list on success.
 */
package io.aayush.relabs.ui.screens.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.alert.Alert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The signed-in user's alerts, newest first; null when the last load failed.
 */
@HiltViewModel
class AlertsViewModel @Inject constructor(
    private val xdaRepository: XDARepository
) : ViewModel() {

    /**
     * Starts true, so the screen shows loading before the first fetchAlerts finishes.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> get() = _loading.asStateFlow()

    /**
     * Starts as an empty list rather than null, so nothing looks failed before the first load.
     */
    private val _alerts = MutableStateFlow<List<Alert>?>(emptyList())
    val alerts: StateFlow<List<Alert>?> get() = _alerts.asStateFlow()

    fun fetchAlerts() {
        viewModelScope.launch {
            _loading.value = true
            // A null result from getAlerts stays null, and a successful result is sorted by
            // event_date with the newest first.
            _alerts.value = xdaRepository.getAlerts()?.sortedByDescending { it.event_date }
            _loading.value = false
        }
    }

    fun markRead(alert: Alert) {
        // Fire and forget: the result of the call is not checked.
        viewModelScope.launch { xdaRepository.markAlertRead(alert.alert_id) }
    }

    fun markAllRead() {
        viewModelScope.launch {
            // The list is reloaded only when markAllAlertsRead returns true.
            if (xdaRepository.markAllAlertsRead()) fetchAlerts()
        }
    }
}
