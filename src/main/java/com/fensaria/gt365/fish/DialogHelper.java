/*
 * Shows loading spinners, alert dialogs and toasts for one Activity, posting every action through
 * runOnUiThread so callers may be on any thread. One ProgressDialog is created on first use and
 * reused by both ShowLoading overloads and by DismissLoading.
 */
package com.fensaria.gt365.fish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

public class DialogHelper {

    private Activity mActivity = null;
    private ProgressDialog mProgressDialog = null;

    public  DialogHelper(Activity activity)
    {
        mActivity = activity;
    }

    public  void ShowLoading()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created lazily and kept, so repeated calls update the message of
                // the same dialog rather than stacking new ones.
                if(mProgressDialog == null)
                    mProgressDialog = new ProgressDialog(mActivity);

                mProgressDialog.setMessage(
                        mActivity.getResources().getString(R.string.billing_loading_msg));
                // It is not cancelable, so the user cannot close it with the back button;
                // DismissLoading closes it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        });
    }

    public  void ShowLoading(final String Msg)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mProgressDialog == null)
                    mProgressDialog = new ProgressDialog(mActivity);

                mProgressDialog.setMessage(Msg);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        });
    }
    public void    DismissLoading()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requires a prior ShowLoading, since the dialog field is null until one has run.
                // Calls made from the same worker thread are posted in order, so a dismiss issued
                // after a show sees the dialog.
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        });
    }

    public void ShowMsgDialog(final int titleRID,final int msgRID)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder tDialog = new AlertDialog.Builder(mActivity);
                tDialog.setTitle(mActivity.getResources().getString(titleRID));
                tDialog.setMessage(mActivity.getResources().getString(msgRID));
                // A null listener means OK just closes the dialog.
                tDialog.setPositiveButton(android.R.string.ok, null);
                tDialog.show();
            }
        });
    }

    public  void ShowToast(final int msgRID)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, mActivity.getResources().getString(msgRID), Toast.LENGTH_LONG).show();
            }
        });
    }
}
