/*
 * Points GlobalObject.queueList at each emitted list through a cast, so both share one object, or
 * at a new empty list on null.
 */
package com.zenlavex

import androidx.lifecycle.Observer

import com.lorvinix.model.ObjectVideo
import com.jalnevia.filmrise.GlobalObject

class QueueUpdateObserver : Observer<List<ObjectVideo>> {

    override fun onChanged(objectVideos: List<ObjectVideo>?) {
        if (objectVideos!=null){
            GlobalObject.queueList = objectVideos as ArrayList<ObjectVideo>
        }else{
            GlobalObject.queueList = ArrayList()
        }
    }
}
