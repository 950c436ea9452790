package androidx.databinding;

/** Written by hand: the data-binding compiler would generate it; the runtime references it. The app has no
 *  instance binding adapters, so it is empty. */
public interface DataBindingComponent {
}
