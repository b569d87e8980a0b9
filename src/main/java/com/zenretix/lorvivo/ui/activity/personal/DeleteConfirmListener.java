/*
 * Acts as the confirm side of the delete dialog: it dismisses the dialog and restores the host's
 * delete button. It then either shows a notice when the selection shared through the wrapped
 * DeleteClickListener is empty, or schedules message 1 after 10 ms on a DeleteResultHandler built
 * around a ConfirmDialogListener.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteConfirmListener
    implements SweetAlertDialog.OnSweetClickListener
{

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        sweetalertdialog.dismiss();
        outer.host.resetDeleteButton();
        if(outer.checkedIds.size() == 0)
        {
            outer.host.showToast(outer.host.getString(R.string.cache_item_stop));
        } else
        {
            new DeleteResultHandler(new ConfirmDialogListener(outer)).sendEmptyMessageDelayed(1, 10L);
        }
    }

    DeleteConfirmListener(final DeleteClickListener outer)
    {
        this.outer = outer;
    }

    final DeleteClickListener outer;
}
