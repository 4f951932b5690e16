/*
 * Callback fired when a SelectableDocumentLine item in a list is clicked; it receives that line.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial;

import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.model.SelectableDocumentLine;

public interface DocumentLineSelectionRecyclerListener {
    void onItemClick(SelectableDocumentLine documentLine);
}
