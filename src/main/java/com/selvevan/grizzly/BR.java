/*
 * Constant ids for data binding; _all is the id that means every property changed.
 */
package com.selvevan.grizzly;

/**
 * Ids of the bindable properties and layout variables. The bindings and view models use the
 * other ids (1-33) as raw numbers; only these two are named in the code.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 34;
}
