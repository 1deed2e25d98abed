/*
 * Shows puzzle pieces in a RecyclerView. Each row is an image whose size and side margins come
 * from its piece, and which shows the piece's bitmap and carries its tag. Touches on the image go
 * through a handler that reports to the shared listener. setPieces replaces the whole list and
 * refreshes every row.
 */
package app.puzzle

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageFrameBinding
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import cool.wallpapers.themes.widget.icon.background.pack.R

class PuzzlePieceAdapter(
    val listener: PieceTouchCallback
) : RecyclerView.Adapter<PuzzlePieceViewHolder>() {

    /**
     * Mutated here only by setPieces, which notifies the adapter after replacing the contents.
     */
    val pieces = mutableListOf<PuzzlePiece>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPieces(list: List<PuzzlePiece>) {
        pieces.clear()
        pieces.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PuzzlePieceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_puzzle_piece, parent, false)
        // Looked up by ID because the binding is built by hand; a layout without iv_piece fails at
        // once and names the missing resource.
        val ivPiece = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_piece)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_piece)
            )
        return PuzzlePieceViewHolder(
            ImageFrameBinding(view as FrameLayout, ivPiece)
        )
    }

    override fun onBindViewHolder(
        holder: PuzzlePieceViewHolder,
        position: Int
    ) {
        val piece = pieces[position]
        holder.binding.image.updateLayoutParams<FrameLayout.LayoutParams> {
            width = piece.width
            height = piece.height
            leftMargin = piece.marginStart
            rightMargin = piece.marginEnd
        }
        holder.binding.image.setImageBitmap(
            piece.bitmap
        )
        holder.binding.image.tag = piece.tag
        // A new handler is made on each bind, so a recycled view never keeps the touch handling of
        // the piece it showed before.
        val touchHandler = PieceTouchHandler(piece, listener)
        holder.binding.image.setOnTouchListener(touchHandler)
    }

    override fun getItemCount(): Int = pieces.size

}
