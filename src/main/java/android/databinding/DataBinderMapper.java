package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the mapper that the data-binding compiler generates. The 1.3.1 runtime creates
 * this class itself and reads TARGET_MIN_SDK from it, and the app's DataBinderMapperImpl extends
 * it, so a plain instance hands every call to the app's mapper and the mappers it depends on.
 */
public class DataBinderMapper {
    // Any value from 14 up makes ViewDataBinding keep bindings in view tags, as on every
    // platform the support library runs on.
    public static final int TARGET_MIN_SDK = 16;

    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : getMappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : getMappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /**
     * Built on first use, since the app's mapper reads R when its class loads.
     */
    private synchronized List<DataBinderMapper> getMappers() {
        if (mappers == null) {
            DataBinderMapper appMapper = new tech.veldenix.projectx.DataBinderMapperImpl();
            List<DataBinderMapper> list = new ArrayList<DataBinderMapper>();
            list.add(appMapper);
            list.addAll(appMapper.collectDependencies());
            mappers = list;
        }
        return mappers;
    }
}
