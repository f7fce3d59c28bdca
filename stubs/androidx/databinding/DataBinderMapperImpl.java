// Stand-in for the root mapper that the data binding compiler writes into an app
// (androidx.databinding.DataBinderMapperImpl): the app's own mapper, which brings its libraries'.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.selvevan.grizzly");
    }
}
