/*
 * Stand-in for the class that the data-binding compiler generates for each app (the app's
 * binding adapters). The app declares none, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
