package unnamed;

import android.content.DialogInterface;

/** What a DialogBuilder shows: a title and a list of items, each tap going to itemClickListener. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
}
