// Stand-in for binding-collection-adapter v1's ItemView (v1 is not served; the served v2 has
// another API): which layout an item is shown with and which binding variable takes the item.
package me.tatarka.bindingcollectionadapter;

public final class ItemView {

    private int bindingVariable;
    private int layoutRes;

    public static ItemView of(int bindingVariable, int layoutRes) {
        return new ItemView().set(bindingVariable, layoutRes);
    }

    public ItemView set(int bindingVariable, int layoutRes) {
        this.bindingVariable = bindingVariable;
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    public int layoutRes() {
        return layoutRes;
    }
}
