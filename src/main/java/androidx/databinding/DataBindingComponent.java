package androidx.databinding;

/**
 * The component interface that the data-binding runtime refers to but does not ship: the
 * annotation processor would generate it for each app, with one getter per class of instance
 * binding adapters. This app binds only through static adapters, so it is empty. Written by hand
 * because this project has no such build step.
 */
public interface DataBindingComponent {
}
