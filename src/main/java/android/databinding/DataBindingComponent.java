package android.databinding;

/**
 * Stands in for the component interface that the data-binding compiler generates. The app's
 * binding adapters are all static, so the interface has no members.
 */
public interface DataBindingComponent {
}
