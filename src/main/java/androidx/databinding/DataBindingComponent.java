package androidx.databinding;

/**
 * The component interface the data-binding compiler generates beside DataBinderMapperImpl
 * (kept by hand here). It declares one getter per class of instance binding adapters; the
 * app's binding adapters are all static methods, so it declares none.
 */
public interface DataBindingComponent {
}
