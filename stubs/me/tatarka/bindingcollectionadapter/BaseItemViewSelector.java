// Stand-in for binding-collection-adapter v1's BaseItemViewSelector (v1 is not served).
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {

    @Override
    public int viewTypeCount() {
        return 1;
    }
}
