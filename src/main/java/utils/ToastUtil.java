package utils;

import android.widget.Toast;

import welderia.LMApplication;

public class ToastUtil {

    public static void showToastShort(String msg) {
        Toast.makeText(LMApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
