/*
 * Holds one list behind a read-only LiveData. setAppInFoSamSung posts the list, so observers get
 * it later on the main thread; if several lists are posted before that runs, only the last is
 * delivered.
 */
package com.elvebex.universalremote.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvebex.universalremote.model.AppInfoSamsung

/**
 * The Samsung TV's app list, shared by the activity's fragments. Lists may be set from any
 * thread (the app-info answers come on the network's), so the value is posted.
 */
class AppViewModel : ViewModel() {
    private val liveDataAppSamSung = MutableLiveData<List<AppInfoSamsung>>()

    fun getLiveDataAppSamSung(): LiveData<List<AppInfoSamsung>> = liveDataAppSamSung

    fun setAppInFoSamSung(list: List<AppInfoSamsung>) {
        liveDataAppSamSung.postValue(list)
    }
}
