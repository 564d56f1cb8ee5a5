// Stand-in for Android-PickerView's OptionsPickerView: a dialog listing the first level, then a
// dialog listing the chosen item's second level; the pick goes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(labels(options1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSecond(which);
                    }
                }).show();
    }

    private void showSecond(final int first) {
        if (options2 == null || options2.get(first) == null || options2.get(first).isEmpty()) {
            // The view passed here is null, and after a second-level pick it is the dialog's list
            // view; the real picker passes the view that was clicked to confirm.
            listener.onOptionsSelect(first, 0, 0, null);
            return;
        }
        new AlertDialog.Builder(context).setTitle(String.valueOf(options1.get(first)))
                .setItems(labels(options2.get(first)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(first, which, 0, ((AlertDialog) dialog).getListView());
                    }
                }).show();
    }

    private static CharSequence[] labels(List<?> items) {
        CharSequence[] labels = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
