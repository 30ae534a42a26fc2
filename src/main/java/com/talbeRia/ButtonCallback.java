/*
 * Callback that receives a DialogInterface and an int identifying the clicked choice.
 */
package com.talbeRia;

import android.content.DialogInterface;

public interface ButtonCallback {
	  void onClick(DialogInterface dialog, int which);
}
