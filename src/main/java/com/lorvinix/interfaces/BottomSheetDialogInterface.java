/*
 * Declares one callback that shows a bottom sheet with a message string.
 */
package com.lorvinix.interfaces;

public interface BottomSheetDialogInterface
{
    void showBottomSheet(String msg);
}
