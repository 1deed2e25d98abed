// Stands in for the DataBindingComponent interface that the data binding compiler generates (the app has no binding adapters of its own).
package androidx.databinding;

public interface DataBindingComponent {
}
