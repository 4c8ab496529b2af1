/*
 * Stand-in for the inmite styled dialogs library (eu.inmite.android.lib.dialogs), which no
 * registry serves. Subclasses override build() to put their title, view and buttons on the
 * Builder; this one alone shows an empty dialog.
 */
package eu.inmite.android.lib.dialogs;

public class SimpleDialogFragment extends BaseDialogFragment {

	@Override
	protected Builder build(Builder builder) {
		return builder;
	}
}
