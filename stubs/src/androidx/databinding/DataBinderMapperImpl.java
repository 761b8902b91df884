// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler
// generates in the app: the merged mapper that DataBindingUtil asks, holding the app module's
// mapper (com.velvodex.activity.DataBinderMapperImpl, found by name, as the runtime finds
// feature modules' mappers).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.velvodex.activity.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("data binding mapper " + APP_MAPPER + " is missing", e);
        }
    }
}
