/*
 * Holds the image binding for one puzzle piece row.
 */
package app.puzzle

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageFrameBinding

class PuzzlePieceViewHolder(
    val binding: ImageFrameBinding
) : RecyclerView.ViewHolder(binding.root)
