package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetDialogSampleActivity activity;

    DeleteConfirmListener(SweetDialogSampleActivity sweetdialogsampleactivity) {
        activity = sweetdialogsampleactivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog) {
        // Turns the open dialog into the deleted message in place, with extra flags, and passes
        // both click listeners as null.
        sweetalertdialog.a("Deleted!").b("Your imaginary file has been deleted!").d("OK").b(true).a(false).a((SweetAlertDialog.OnSweetClickListener) null).b((SweetAlertDialog.OnSweetClickListener) null).a(2);
    }
}
