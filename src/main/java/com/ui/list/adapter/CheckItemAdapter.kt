/*
 * Shows check items as padded TextViews built in code, one for each item, with no layout file.
 * setItems replaces the whole list and redraws every row, so a single item's completion needs a
 * new setItems call to show.
 */
package com.ui.list.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.data.model.bean.CheckItem

/** One row a check: its name and whether it is done. */
class CheckItemAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<CheckItem> = emptyList()

    fun setItems(list: List<CheckItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(48, 36, 48, 36) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A done item reads as its name followed by "    ✔ 正常"; one not yet done gets "    检测中…"
        // after its name.
        val item = items[position]
        (holder.itemView as TextView).text = item.name + if (item.complete) "    ✔ 正常" else "    检测中…"
    }
}
