/*
 * Implements f_2 by delegating d to the wrapped component's own factory inside a trace section
 * named traceName.
 */
package tracing;

import android.os.Trace;

import m9.c_2;
import m9.d_2;
import m9.f_2;

/**
 * 装饰组件工厂：以组件名称作为系统跟踪标签，包裹组件的创建过程
 */
public final class TracedComponentFactory implements f_2 {

    public final String traceName;

    public final c_2 component;

    @Override
    public final Object d(d_2 container) {
        String traceName = this.traceName;
        c_2 component = this.component;
        try {
            Trace.beginSection(traceName);
            // Calls f on the original component, not this factory, so creation does not recurse.
            return component.f.d(container);
        } finally {
            // In finally, so the section closes even when creation throws.
            Trace.endSection();
        }
    }

    public TracedComponentFactory(String traceName, c_2 component) {
        this.traceName = traceName;
        this.component = component;
    }
}
