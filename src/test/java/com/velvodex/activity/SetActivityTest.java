package com.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void photoDownloadPriceIsSetAndShownAgainLater() throws Exception {
        StandInConnection.connect();
        PeerClient.logInApp(PeerClient.account("13700000091", "张老师"));
        ActivityController<SetActivity> first = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = first.get();
        TextView price = set.findViewById(R.id.tv_download_price);
        waitFor(() -> "0元".equals(price.getText().toString()));

        // an empty price is not handed on
        set.findViewById(R.id.set_download_price).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        set.findViewById(R.id.set_download_price).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "5元".equals(price.getText().toString()));

        first.pause().stop().destroy();
        SetActivity later = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView laterPrice = later.findViewById(R.id.tv_download_price);
        waitFor(() -> "5元".equals(laterPrice.getText().toString()));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
