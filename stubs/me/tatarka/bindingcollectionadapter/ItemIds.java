// Stand-in for binding-collection-adapter v1's item id hook (v1 is not served): stable ids for
// the items of an adapter.
package me.tatarka.bindingcollectionadapter;

public interface ItemIds<T> {
    long getItemId(int position, T item);
}
