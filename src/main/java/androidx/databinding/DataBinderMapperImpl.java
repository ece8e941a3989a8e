package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates by this exact name. The data-binding
 * annotation processor would generate it; this project has no such build step, so it is written
 * by hand. It merges the app's mapper, which in turn pulls in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.miverix.DataBinderMapperImpl());
    }
}
