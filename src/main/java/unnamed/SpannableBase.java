/*
 * An abstract Spannable with no members, so subclasses must implement every Spannable method.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
