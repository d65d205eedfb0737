package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Fills params, then show builds and shows an AlertDialog from them. */
public final class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setItems(params.items, params.itemClickListener)
                .show();
    }
}
