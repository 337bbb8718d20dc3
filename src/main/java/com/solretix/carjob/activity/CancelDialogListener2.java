package com.solretix.carjob.activity;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class CancelDialogListener2 implements SweetAlertDialog.OnSweetClickListener {
    final SweetDialogSampleActivity activity;

    CancelDialogListener2(SweetDialogSampleActivity sweetdialogsampleactivity) {
        activity = sweetdialogsampleactivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog) {
        // Changes the open dialog to the cancelled message in place, passing both click listeners
        // as null.
        sweetalertdialog.a("Cancelled!").b("Your imaginary file is safe :)").d("OK").a(false).a((SweetAlertDialog.OnSweetClickListener) null).b((SweetAlertDialog.OnSweetClickListener) null).a(1);
    }
}
