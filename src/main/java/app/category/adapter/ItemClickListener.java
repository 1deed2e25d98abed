/*
 * Click listener shared by two list adapters, with type choosing the branch. Type 0 casts owner to
 * a CategoryAdapter and passes the item at the stored position to its click callback, while any
 * other type casts owner to a PuzzleItemAdapter and passes the position number itself to its
 * optional callback.
 */
package app.category.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import jalvifen.PuzzleItemAdapter;

import app.util.AppUtils;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * 0 selects the category branch and any other value the puzzle branch; an owner of the wrong
     * class fails with a ClassCastException on click.
     */
    public final int type;
    public final RecyclerView.Adapter owner;
    /**
     * Captured when the listener is built, so if the list changes afterwards the click can reach a
     * different item or an index past the end.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                int itemPosition = position;
                AppUtils.checkParameterNotNull(adapter, "this$0");
                // The category callback is invoked directly, without a null check.
                adapter.getOnItemClick().invoke(adapter.getItems().get(itemPosition));
                break;
            }
            default: {
                PuzzleItemAdapter puzzleItemAdapter = (PuzzleItemAdapter) owner;
                int itemPosition = position;
                AppUtils.checkParameterNotNull(puzzleItemAdapter, "this$0");
                Function1 function1 = puzzleItemAdapter.onItemClick;
                // The puzzle callback is optional; with none set, the click does nothing.
                if (function1 != null) {
                    function1.invoke(itemPosition);
                }
                break;
            }
        }
    }

    public ItemClickListener(RecyclerView.Adapter owner, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
    }
}
