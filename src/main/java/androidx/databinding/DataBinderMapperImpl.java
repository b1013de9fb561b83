package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name. It merges the mapper of the app
 * module, which in turn names the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evlenor.tsz.DataBinderMapperImpl());
  }
}
