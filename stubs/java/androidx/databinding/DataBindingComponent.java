// Stand-in for the data-binding runtime's DataBindingComponent: the type the generated bindings pass
// around for binding adapters. The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
