package androidx.databinding;

/** Written by hand: DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`,
 *  a class the data-binding compiler would generate. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalnevia.filmrise.DataBinderMapperImpl());
    }
}
