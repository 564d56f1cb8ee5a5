// Stand-in for Android-PickerView's TimePickerView. The app declares one but never builds it,
// so show() is the only member it calls.
package com.bigkoo.pickerview.view;

public class TimePickerView {

    public void show() {
    }
}
