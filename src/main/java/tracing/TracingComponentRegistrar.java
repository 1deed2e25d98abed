/*
 * Returns a new list in the registrar's order, in which each c_2 with a non-null a is a copy built
 * around a TracedComponentFactory.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import m9.c_2;
import m9.g_2;

/**
 * 为各组件添加系统跟踪装饰器
 */
public final class TracingComponentRegistrar implements g_2 {

    // 有名称的组件换用带系统跟踪的工厂，其余组件原样返回
    @Override
    public final List<c_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList<c_2<?>> wrappedComponents = new ArrayList<>();

        for (c_2 component : componentRegistrar.getComponents()) {
            String componentName = component.a;
            if (componentName != null) {
                TracedComponentFactory tracedFactory = new TracedComponentFactory(componentName, component);
                // The copy reuses a, b, c, d, e and g; the traced factory keeps the original,
                // whose f still does the creation.
                component = new c_2<>(componentName, component.b, component.c, component.d, component.e, tracedFactory, component.g);
            }
            wrappedComponents.add(component);
        }

        return wrappedComponents;
    }

}
