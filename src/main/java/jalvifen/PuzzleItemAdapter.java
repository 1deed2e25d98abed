package jalvifen;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Base of the puzzle store's item lists: holds the item click callback that ItemClickListener calls with the position.
public abstract class PuzzleItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Function1<Integer, Unit> onItemClick;
}
