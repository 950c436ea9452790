/*
 * Shows the playlist in a bottom sheet as rows of title and landscape thumbnail, and hands row
 * taps back to VideoPlayerActivity. The row whose position equals currentSelectedItem is drawn
 * with no top margin and is not clickable; every other row gets a 30 px top margin.
 * notifyPlayListDataSetChanged swaps in a new list and selected position together, then rebinds
 * every row.
 */
package com.lorvinix.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvinix.model.ObjectVideo
import com.jalnevia.filmrise.R
import com.zenlavex.VideoPlayerActivity

class BottomSheetPlaylistAdapter(objectVideoList: List<ObjectVideo>, currentSelectedItem: Int, videoPlayerActivity: VideoPlayerActivity) :RecyclerView.Adapter<BottomSheetPlaylistAdapter.BottomSheetViewHolder>(){
    var currentSelectedItem = currentSelectedItem
    var objectVideoList : List<ObjectVideo> = objectVideoList
    var videoPlayerActivity: VideoPlayerActivity = videoPlayerActivity
    inner class BottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btmSheetImageView: ImageView = itemView.findViewById(R.id.btmsheet_thumbnail_img)
        val btmSheetTitle : TextView = itemView.findViewById(R.id.item_btmsheet_title)
        var btmSheetRoot : View = itemView.findViewById(R.id.bottomsheet_root_layout)

        init {
            // Reads adapterPosition when the tap happens, not when the holder is built, so a
            // recycled holder reports the row it now shows. The video is started before the sheet
            // is notified.
            itemView.setOnClickListener(){
                videoPlayerActivity.playSelectedVideo(adapterPosition)
                videoPlayerActivity.bottomSheetClicked()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_playlist_item,parent,false)
        return  BottomSheetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return objectVideoList.size
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        holder.btmSheetTitle.text = objectVideoList[position].title
        // thumbnail(0.1F) first shows a copy at 10% size. DiskCacheStrategy.RESOURCE caches only
        // the decoded result, not the source.
        Glide.with(holder.itemView.context).load(objectVideoList[position].hdImageLandscape).placeholder(R.drawable.place_holder)
            .thumbnail(0.1F)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(holder.btmSheetImageView)
        // Every bind first resets the margin and clickable state, because a recycled holder may
        // still carry the selected row's settings.
        var params : ViewGroup.MarginLayoutParams = holder.btmSheetRoot.layoutParams as ViewGroup.MarginLayoutParams
        var margin : Int = 30
        params.setMargins(0, margin, 0, 0)
        holder.btmSheetRoot.requestLayout()
        holder.btmSheetRoot.setClickable(true)
        // For example, with currentSelectedItem 2, row 2 gets a 0 margin and ignores taps, and
        // rows 0, 1 and 3 keep 30 px.
        if(currentSelectedItem == position){
            margin = 0
            params.setMargins(0, margin, 0, 0)
            holder.btmSheetRoot.setClickable(false)
        }
    }
    /**
     * Sets the position before notifyDataSetChanged, so the rebind already sees the new selection.
     */
    fun notifyPlayListDataSetChanged(objectplaylist: List<ObjectVideo>,itemPosition:Int) {
        currentSelectedItem = itemPosition
        this.objectVideoList = objectplaylist
        notifyDataSetChanged()
    }
}
