package io.aayush.relabs

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ReLabsApplication : Hilt_ReLabsApplication()
