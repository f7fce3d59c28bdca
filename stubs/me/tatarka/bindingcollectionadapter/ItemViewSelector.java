// Stand-in for binding-collection-adapter v1's ItemViewSelector (v1 is not served): picks the
// ItemView of each item of a list that mixes layouts.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {

    void select(ItemView itemView, int position, T item);

    /** How many layouts the selector may pick, for adapter views that recycle by type. */
    int viewTypeCount();
}
