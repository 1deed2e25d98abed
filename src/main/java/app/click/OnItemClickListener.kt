/*
 * Lambda-friendly callback that receives a clicked row's holder and its adapter position.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView

fun interface OnItemClickListener {
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
}
