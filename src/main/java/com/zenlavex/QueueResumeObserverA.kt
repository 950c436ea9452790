/*
 * Stores each emitted queue list in GlobalObject.queueList through an ArrayList cast, or stores a
 * fresh empty list when null arrives.
 */
package com.zenlavex

import androidx.lifecycle.Observer

import com.lorvinix.model.ObjectVideo
import com.jalnevia.filmrise.GlobalObject

internal object QueueResumeObserverA : Observer<List<ObjectVideo?>?> {
    override fun onChanged(list: List<ObjectVideo?>?) {
        if (list != null) {
            GlobalObject.queueList = list as ArrayList<ObjectVideo>
        } else {
            GlobalObject.queueList = ArrayList()
        }
    }

}
