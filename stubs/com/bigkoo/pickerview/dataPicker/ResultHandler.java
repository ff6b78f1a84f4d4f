// Stand-in for the PickerView fork's ResultHandler: receives the picked time as "yyyy-MM-dd HH:mm".
package com.bigkoo.pickerview.dataPicker;

public interface ResultHandler {
    void handle(String time);
}
